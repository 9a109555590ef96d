/*
 * Holds one product name of an HSIM reaction, which HsimFileBuilder writes as a product line.
 */
package calviLia;

public class HsimProduct {

	// Parameters
	
	private String name;
	
	
	// Constructeur
	
	public HsimProduct(String name){
		this.name = name;
	}
	

	public String getName() {
		return name;
	}

}
