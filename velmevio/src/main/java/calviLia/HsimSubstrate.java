package calviLia;

public class HsimSubstrate {

	// Parameters
	
	private String name;
	private float pf;
	private float pr;
	
	
	// Constructeur
	
	public HsimSubstrate(String name, Float pcat, Float km){
		this.name = name;

		// A null pcat or km throws on unboxing.
		setProbas(km, pcat);
	}
	

	// Methods
	
	private void setProbas(Float km, float pcat) {
		
		// même proba de rxn que de decrochage forward
		this.pf=0.5f;
		
		// faisons en sorte que la proba de rxn ne depasse pas 80% pour les gros proba 
		this.pr= (float) (0.5*pf*km);
		// Keeps pr = 0.5*pf*km while capping pr+pcat at 0.8, e.g. km=4, pcat=0.3 gives pr=0.5,
		// pf=0.25.
		if ((pr+pcat)>=1) {
			this.pr= (float) (0.80-pcat);
			this.pf= (float) (2*pr/km);
		}
		
		
		// on doit toujours avoir de vraies probas
		if (pr<0) {pr=0;}
		if (pf<0) {pf=0;}

		
	}

	public String getName() {
		return name;
	}


	public float getPf() {
		return pf;
	}


	public float getPr() {
		return pr;
	}
	
	
	

}
