/*
 * Stores an axis-aligned box as min/max offsets on each axis around a position supplied per query,
 * and tests rays against it. closest_intersection turns the ray into a segment of 600 times dir.
 * It then builds the world-space corners and calls CheckLineBox, which returns the distance to the
 * nearest face crossing, or -1. CheckLineBox tests six face planes with GetIntersection, then
 * checks the crossing point with InBox, and the two share that point through the Hit field.
 * Because Hit is instance state, queries on one box must not run concurrently.
 * old_closest_intersection is a separate per-axis plane test that prints debug output.
 */
package toolbox;

import org.joml.Vector3f;

public class BoundingBox {
    float x_min = 0;
    float x_max = 0;

    float y_min = 0;
    float y_max = 0;

    float z_min = 0;
    float z_max = 0;

    /**
     * A cube centred on the query position; for example, delta 0.5 gives a unit cube.
     */
    public BoundingBox(float delta) {
        x_min = -delta;
        x_max = delta;

        y_min = -delta;
        y_max = delta;

        z_min = -delta;
        z_max = delta;
    }

    public BoundingBox(float x_min, float x_max, float y_min, float y_max, float z_min, float z_max) {
        this.x_min = x_min;
        this.x_max = x_max;

        this.y_min = y_min;
        this.y_max = y_max;

        this.z_min = z_min;
        this.z_max = z_max;
    }

    /**
     * f is the distance along u_dir to the plane at bp+bound on the given axis, for example plane
     * 4 and origin 0 with u_dir.x 1 give f = 4. The point at that distance is then checked against
     * the two other axes, and f is returned only if both lie within the box, otherwise -1. The
     * absolute value makes f non-negative even for a plane behind the origin. A zero u_dir
     * component would divide by zero, but callers only reach here with a nonzero one.
     */
    private float get_distance(float bp, float bound, float b_origin, Vector3f origin, Vector3f u_dir, Vector3f bounded_position, int axis) {
        float plane_d = bp + bound;
        float f = Math.abs((plane_d - b_origin) / u_dir.get(axis));
        Vector3f temp = new Vector3f(u_dir);
        temp.mul(f);
        temp.add(origin);
        int i = 0;
        System.out.println("f: " + f);
        if (axis != 0) {
            if (temp.x >= bounded_position.x + x_min && temp.x <= bounded_position.x + x_max)
                i++;
        }
        if (axis != 1) {
            if (temp.y >= bounded_position.y + y_min && temp.y <= bounded_position.y + y_max)
                i++;
        }

        if (axis != 2) {
            if (temp.z >= bounded_position.z + z_min && temp.z <= bounded_position.z + z_max)
                i++;
        }
        if (i == 2) {
            return f;
        }

        return -1;
    }

    public float old_closest_intersection(Vector3f origin, Vector3f dir, Vector3f bounded_position) {
        float dist = -1;
        Vector3f u_dir = new Vector3f(dir);
        u_dir.normalize();

        System.out.println("+++++++++++++++++++++++++");

        Maths.print(origin);
        Maths.print(dir);
        Maths.print(bounded_position);
        float f;

        // A ray heading toward -x can only enter through the x_max face, and one heading toward +x
        // only through x_min. An axis with a zero component matches neither test and is skipped.
        if (u_dir.dot(new Vector3f(1, 0, 0)) < 0) {
            // check x_max
            f = get_distance(bounded_position.x, x_max, origin.x, origin, u_dir, bounded_position, 0);

            // While dist is still -1, any f is taken, including -1, so a miss leaves it at -1.
            // After that, only a smaller non-negative f replaces it.
            if ((f >= 0) && (dist > f) || dist < 0) {
                dist = f;
            }
        } else if (u_dir.dot(new Vector3f(-1, 0, 0)) < 0) {
            // check x_min

            f = get_distance(bounded_position.x, x_min, origin.x, origin, u_dir, bounded_position, 0);

            if ((f >= 0) && (dist > f) || dist < 0) {
                dist = f;
            }
        }

        if (u_dir.dot(new Vector3f(0, 1, 0)) < 0) {
            // check y_max
            f = get_distance(bounded_position.y, y_max, origin.y, origin, u_dir, bounded_position, 1);

            if ((f >= 0) && (dist > f) || dist < 0) {
                dist = f;
            }
        } else if (u_dir.dot(new Vector3f(0, -1, 0)) < 0) {
            // check y_min

            f = get_distance(bounded_position.y, y_min, origin.y, origin, u_dir, bounded_position, 1);

            if ((f >= 0) && (dist > f) || dist < 0) {
                dist = f;
            }
        }

        if (u_dir.dot(new Vector3f(0, 0, 1)) < 0) {
            // check z_max
            f = get_distance(bounded_position.z, z_max, origin.z, origin, u_dir, bounded_position, 2);
            if ((f >= 0) && (dist > f) || dist < 0) {
                dist = f;
            }
        } else if (u_dir.dot(new Vector3f(0, 0, -1)) < 0) {
            // check z_min
            f = get_distance(bounded_position.z, z_min, origin.z, origin, u_dir, bounded_position, 2);
            if ((f >= 0) && (dist > f) || dist < 0) {
                dist = f;
            }
        }

        if (dist > 0)
            System.out.println("YO");

        return dist;
    }


    Vector3f Hit; // intersection point set by GetIntersection and CheckLineBox

    // Returns true if the segment (P1, P2) crosses the plane at the given signed distances
    // Stores the crossing point in Hit
    public boolean GetIntersection(float fDst1, float fDst2, Vector3f P1, Vector3f P2) {
        // Same signs, or a zero at either end, mean the segment does not strictly cross the plane.
        if ((fDst1 * fDst2) >= 0.0f) return false;
        if (fDst1 == fDst2) return false;
        Vector3f p = new Vector3f(P2);
        p.sub(P1);
        // The crossing fraction is d1/(d1-d2); for d1 = -2 and d2 = 6 it is 0.25, so Hit lies a
        // quarter of the way from P1 to P2.
        p.mul(-fDst1 / (fDst2 - fDst1));
        Hit = new Vector3f(P1).add(p);

        return true;
    }

    // Returns true if Hit is within the face of the box
    public boolean InBox(Vector3f B1, Vector3f B2, int Axis) {
        // Axis 1 is an x face, so y and z are checked; 2 checks x and z, and 3 checks x and y. The
        // comparisons are strict, so hits on an edge count as outside, and any other axis value
        // returns false.
        if (Axis == 1 && Hit.z > B1.z && Hit.z < B2.z && Hit.y > B1.y && Hit.y < B2.y) return true;
        if (Axis == 2 && Hit.z > B1.z && Hit.z < B2.z && Hit.x > B1.x && Hit.x < B2.x) return true;
        if (Axis == 3 && Hit.x > B1.x && Hit.x < B2.x && Hit.y > B1.y && Hit.y < B2.y) return true;

        return false;
    }

    // check the line (L1, L2) with the box (B1, B2)
    // returns the smallest distance from L1 to an intersection point, or -1 if there is none
    public float CheckLineBox(Vector3f B1, Vector3f B2, Vector3f L1, Vector3f L2) {
        // B1 must be the min corner and B2 the max. A segment with both ends beyond the same face
        // plane cannot touch the box.
        if (L2.x < B1.x && L1.x < B1.x) return -1;
        if (L2.x > B2.x && L1.x > B2.x) return -1;
        if (L2.y < B1.y && L1.y < B1.y) return -1;
        if (L2.y > B2.y && L1.y > B2.y) return -1;
        if (L2.z < B1.z && L1.z < B1.z) return -1;
        if (L2.z > B2.z && L1.z > B2.z) return -1;

        // A start point strictly inside the box counts as a hit at distance 0.
        if (L1.x > B1.x && L1.x < B2.x &&
                L1.y > B1.y && L1.y < B2.y &&
                L1.z > B1.z && L1.z < B2.z) {
            Hit = new Vector3f(L1);
            return 0;
        }

        float min = -1;
        // The && short-circuit runs InBox only after GetIntersection has set Hit for this same
        // plane. Across the six faces, min keeps the smallest Euclidean distance from L1.
        if ((GetIntersection(L1.x - B1.x, L2.x - B1.x, L1, L2) && InBox(B1, B2, 1)) && (min > Hit.distance(L1) || min < 0))
            min = Hit.distance(L1);
        if ((GetIntersection(L1.y - B1.y, L2.y - B1.y, L1, L2) && InBox(B1, B2, 2)) && (min > Hit.distance(L1) || min < 0))
            min = Hit.distance(L1);
        if ((GetIntersection(L1.z - B1.z, L2.z - B1.z, L1, L2) && InBox(B1, B2, 3)) && (min > Hit.distance(L1) || min < 0))
            min = Hit.distance(L1);
        if ((GetIntersection(L1.x - B2.x, L2.x - B2.x, L1, L2) && InBox(B1, B2, 1)) && (min > Hit.distance(L1) || min < 0))
            min = Hit.distance(L1);
        if ((GetIntersection(L1.y - B2.y, L2.y - B2.y, L1, L2) && InBox(B1, B2, 2)) && (min > Hit.distance(L1) || min < 0))
            min = Hit.distance(L1);
        if ((GetIntersection(L1.z - B2.z, L2.z - B2.z, L1, L2) && InBox(B1, B2, 3)) && (min > Hit.distance(L1) || min < 0))
            min = Hit.distance(L1);

        return min;
    }


    public float closest_intersection(Vector3f origin, Vector3f dir, Vector3f bounded_position) {
        Vector3f v = new Vector3f(dir);
        // The segment ends at origin + 600*dir, so boxes farther out are missed. The returned
        // distance is in world units, however long dir is.
        v.mul(600);
        v.add(origin);
        return CheckLineBox(new Vector3f(bounded_position.x + x_min, bounded_position.y + y_min, bounded_position.z + z_min), new Vector3f(bounded_position.x + x_max, bounded_position.y + y_max, bounded_position.z + z_max), origin, v);
    }

}
