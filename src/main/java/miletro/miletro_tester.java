/*
 * Declares a program entry point whose main method does no work.
 */
package miletro;

public class miletro_tester {
	public static void main(String[] args){
	}
}
