/*
 * Declares an empty class with no fields or methods.
 */
package postprocessing;

public class Effect {
	
}
