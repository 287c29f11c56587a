/*
 * Declares an empty public class in the tester package, with no members.
 */
package tester;

public class ShaderStrings {
}
