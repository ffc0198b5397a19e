/*
 * Pairs a medication name with its dose, printed as name, space, dose.
 */
package data;

public class Medication {
	private String name, dose;

	Medication() { }
	public Medication(String name, String dose) {
		this.name = name;
		this.dose = dose;
	}
	public String toString() { return name + " " + dose; }
}
