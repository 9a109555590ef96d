/*
 * Builds SQL text that searches a relational store of molecules and reactions for entries matching
 * the constraints a user put on molecules of a network, and returns it without running it. Three
 * constructors fill different state: the network only, the user interface only, or the network
 * plus a reaction id, an implementation and the selected molecule's cached roles in that reaction.
 * constructFinalQuery chains constructQuery, which filters one molecule by its own constraints,
 * with the IN-conditions from constructSubQuery and the role checks from constructRQuery.
 * findReactions and findReactionsSubstratesProductsModifiers read reId and imp, so they need the
 * three-argument constructor.
 */
package velmevio.dbrelation;

import velmevio.VelmeVioUserInterface;
import velmevio.network.Implementation;
import velmevio.network.ImplementationReaction;
import velmevio.network.Molecule;
import velmevio.network.SubNetwork;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jp.sbi.celldesigner.plugin.PluginReaction;

public class SQLQuery extends JFrame {
	private SubNetwork n;
	private VelmeVioUserInterface ui;
	
	/**
	 * Key into the network's reaction maps for findReactions, addConstraintsQuery and the
	 * exist...View helpers; only the three-argument constructor sets it.
	 */
	private String reId;
	private Implementation imp;
	/**
	 * The selected molecule's roles in reaction reId, read once at construction;
	 * findReactionsSubstratesProductsModifiers uses them to leave the selected molecule out of its
	 * slots.
	 */
	private boolean modifier;
	private boolean substrate;
	private boolean product;
	
	/**
	 * Enough for constructQuery, constructFinalQuery and constructSubQuery; reId and imp stay
	 * null.
	 */
	public SQLQuery(SubNetwork n)
	{
		this.n = n;
	}
	
	/**
	 * Only constructDirectQuery uses this state, reading the name, ChEBI and formula text fields.
	 */
	public SQLQuery(VelmeVioUserInterface ui)
	{
		this.ui = ui;
	}
	
	public SQLQuery(SubNetwork n, String reId, Implementation imp)
	{	
		this.n = n;
		this.reId = reId;
		this.imp = imp;
		// These flags are fixed here, so a later change of selection in the network is not
		// reflected in them.
		modifier = n.getSelectedMolecule().getIsModifier(reId);
		substrate = n.getSelectedMolecule().getIsSubstrate(reId);
		product = n.getSelectedMolecule().getIsProduct(reId);
	}

	//Construction of the query corresponding to given constraints of a real molecule m
	public String constructQuery(Molecule m, String selection){	
		MoleculeConstraints mc = m.getMoleculeConstraints();
		
		String loc = mc.localization;
		String dif = mc.diffusion;
		String det = mc.detection;
		String f = mc.proteinFunction;
		String ec = mc.ecNumber;
		
		String whereLoc = ""; //string that we add to "where" part of the SQL query if the user has given constraint 			
		String whereDif = ""; //"localization, detection, and/or diffusion"
		String whereDet = "";
		String whereEc = "";
		
		String r = ""; //query

		// The text "NULL" marks an unset constraint and adds nothing; otherwise the value is
		// appended directly after the column name.
		if(!loc.equals("NULL"))
		{
			whereLoc = " AND (rmLocalization ="+loc;
		}
		if(!dif.equals("NULL"))
		{
			whereDif = " AND (rmDiffusion ="+dif;
		}
		if(!det.equals("NULL"))
		{
			whereDet = " AND (rmDetection ="+det;
		}
		if(!ec.equals("0")) //only possible for proteins
		{				
			whereEc = " AND eEC LIKE '"+escape(ec)+".%'";
		}
		
		
		//Build the query depending on the different cases:
		if(m.getMoleculeAliasType().equals("UNKNOWN"))
		{
			// "WHERE 1" is always true, so each optional filter can begin with AND; the EC filter
			// is not applied to this type.
			r = "SELECT "
					 +selection		 
					 +" FROM real_molecule "
					 +"WHERE 1 "
					 +whereLoc
					 +whereDet
					 +whereDif;
		}
		// The alias types are tested with separate ifs, but the values are distinct, so at most
		// one branch sets r.
		if(m.getMoleculeAliasType().equals("SIMPLE_MOLECULE") || m.getMoleculeAliasType().equals("ION"))
		{	
			r = "SELECT "
					 +selection+" "
					 +"FROM real_molecule, small_molecule "
					 +"WHERE idMOL=RM_idMOL8"  
					 +whereLoc
					 +whereDet
					 +whereDif;
		}
		
		// Only the "binding" and "enzyme" protein functions produce a query; enzymes also join the
		// enzyme table and get the EC filter.
		if(m.getMoleculeAliasType().equals("PROTEIN"))
		{
			if(f.equals("binding"))
			{
				r = "SELECT "
						 +selection+" "
						 +"FROM real_molecule, protein "
						 +"WHERE idMOL = RM_idMOL5"
						 +whereLoc
						 +whereDet
						 +whereDif
						 +" AND pType='"+f+"'"; 			
			}
			else if(f.equals("enzyme"))
			{
				 r = "SELECT "
						 +selection+" "
						 +"FROM real_molecule, protein, enzyme "
						 +"WHERE idMOL = RM_idMOL5 "
						 +" AND RM_idMOL5 = PRM_idMOLE"
						 +whereLoc
						 +whereDet
						 +whereDif		 
						 +" AND pType='"+f+"'"			 
						 +whereEc;		 
			}	
		}
		// r stays empty for any other alias type and for a protein with another function.
		return r;							
	}
	
	//escapes a user-typed value so that it stays inside its SQL string literal
	private static String escape(String value)
	{
		// null passes through; backslashes are doubled and single quotes doubled, e.g. 5'-AMP
		// becomes 5''-AMP and a\b becomes a\\b.
		if(value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public String constructDirectQuery(String selection)
	{
		String r="";
		// The eight branches cover every filled/empty combination of the three fields. A given
		// formula always restricts rmSpecy to 'small_molecule' and requires a small_molecule row
		// with exactly that formula. Only when all three fields are filled is the name matched
		// with LIKE '%...%'; in the other branches it must be equal.
		if(!ui.nameTextField.getText().equals("") && !ui.chebiTextField.getText().equals("") && !ui.formulaTextField.getText().equals("")){
			r= "SELECT " + selection + " FROM real_molecule WHERE rmSpecy ='small_molecule' AND rmName LIKE '%"+escape(ui.nameTextField.getText())+"%' AND rmCheBI = '"+escape(ui.chebiTextField.getText())+"' AND idMOL in(SELECT RM_idMOL8 FROM small_molecule where smFormula = '"+escape(ui.formulaTextField.getText())+"')";
		}
		else if(!ui.nameTextField.getText().equals("") && !ui.chebiTextField.getText().equals("") && ui.formulaTextField.getText().equals("")){
				r= "SELECT " + selection + " FROM real_molecule WHERE rmName = '"+escape(ui.nameTextField.getText())+"' AND rmCheBI = '"+escape(ui.chebiTextField.getText())+"'";
			}
		else if(!ui.nameTextField.getText().equals("") && ui.chebiTextField.getText().equals("") && !ui.formulaTextField.getText().equals("")){		
				r= "SELECT " + selection + " FROM real_molecule WHERE rmSpecy ='small_molecule' AND rmName = '"+escape(ui.nameTextField.getText())+"' AND idMOL in(SELECT RM_idMOL8 FROM small_molecule where smFormula = '"+escape(ui.formulaTextField.getText())+"')";
		}
		else if(ui.nameTextField.getText().equals("") && !ui.chebiTextField.getText().equals("") && !ui.formulaTextField.getText().equals("")){
				r= "SELECT " + selection + " FROM real_molecule WHERE rmSpecy ='small_molecule' AND rmCheBI = '"+escape(ui.chebiTextField.getText())+"' AND idMOL in(SELECT RM_idMOL8 FROM small_molecule where smFormula = '"+escape(ui.formulaTextField.getText())+"')";
		}
		else if(!ui.nameTextField.getText().equals("") && ui.chebiTextField.getText().equals("") && ui.formulaTextField.getText().equals("")){	
				r= "SELECT " + selection + " FROM real_molecule WHERE rmName = '"+escape(ui.nameTextField.getText())+"'";
		}
		else if(ui.nameTextField.getText().equals("") && !ui.chebiTextField.getText().equals("") && ui.formulaTextField.getText().equals("")){
				r= "SELECT " + selection + " FROM real_molecule WHERE rmCheBI = '"+escape(ui.chebiTextField.getText())+"'";
		}
		else if(ui.nameTextField.getText().equals("") && ui.chebiTextField.getText().equals("") && !ui.formulaTextField.getText().equals("")){
				r= "SELECT " + selection + " FROM real_molecule WHERE rmSpecy ='small_molecule' AND idMOL in(SELECT RM_idMOL8 FROM small_molecule where smFormula = '"+escape(ui.formulaTextField.getText())+"')";
		}
		else if(ui.nameTextField.getText().equals("") && ui.chebiTextField.getText().equals("") && ui.formulaTextField.getText().equals("")){
				// With every field empty the whole real_molecule table is selected; the error
				// dialog appears only for selection "*", and r is built either way.
				if(selection.equals("*")){
					JOptionPane.showMessageDialog(ui, "No constraints have been defined.", "Error", JOptionPane.ERROR_MESSAGE);	
				}
				r= "SELECT "+selection+" FROM real_molecule";
		}
		return r;						
	}

	/**
	 * Order matters: constructQuery ends in its WHERE clause, and both appended parts are runs of
	 * AND conditions that extend it.
	 */
	public String constructFinalQuery(Molecule m)
	{	
		String q = "";		
		
		String subQuery = constructSubQuery();	//creation of the sub-views over real_molecule corresponding to all molecules appearing in a reaction with the real_molecule m
		String rQuery = constructRQuery();
		q = constructQuery(m, "*") + subQuery + rQuery;	//creation of the final query
		
		return q;
	}
	
	/**
	 * Any existing view with the same name is replaced; view_name is inserted as given.
	 */
	public String constructView(String r, String view_name)
	{
		String view = "CREATE OR REPLACE ALGORITHM = UNDEFINED VIEW "+view_name+" AS " + r;	
		return view;
	}

	/**
	 * Adds one "AND idMOL IN (...)" condition for each constrained partner, so a candidate must be
	 * linked through some reaction to a molecule matching each partner's own subquery;
	 * unconstrained partners add nothing. Three passes cover the reactions where the selected
	 * molecule is a modifier, a reactant and a product.
	 */
	public String constructSubQuery(){ //construction of subviews over real_molecule corresponding to molecules that interact with the main real_molecule
	
		String query = ""; //final query	
		
		//We first check the real_molecules that are modifiers of reactions that the main real_molecule participates in 		
		for (int r=0;r<n.getReactions().getlistReactionsModifier().size();r++){ //for each modifier (so that we have all molecules of each modifier)
			String reId = ((PluginReaction)n.getReactions().getlistReactionsModifier().get(r)).getId(); //reaction id
			
			// Each listed reaction is expected to have an entry in this map, since its size is
			// read directly.
			ArrayList substratesOfModifier = (ArrayList)n.getReactions().getMapSubstratesOfModifier().get(reId);
			int nbSubstrates = substratesOfModifier.size();
			for (int i=0;i<nbSubstrates;i++){ //for each substrate of modifiers
				Molecule m = (Molecule) substratesOfModifier.get(i); //get the real_molecule
				if(m.isMoleculeConstraintsSet())
				{
					query = query + " AND idMOL IN (SELECT PRM_idMOLE FROM enzyme, catalyses, reaction, reaction_has_substrate WHERE PRM_idMOLE = E_idMOL AND R_idREAC4 = idREAC" 
							+ " AND idREAC = R_idREAC3 AND RM_idMOL7 IN(" + m.getSubQuery()+ "))"; 
				}
			}
			ArrayList productsOfModifier = (ArrayList)n.getReactions().getMapProductsOfModifier().get(reId);
			int nbProducts = productsOfModifier.size();
			for (int i=0;i<nbProducts;i++){ //for each product of modifiers
				Molecule m = (Molecule) productsOfModifier.get(i); //get the real_molecule
				if(m.isMoleculeConstraintsSet())
				{
					query = query + " AND idMOL IN (SELECT PRM_idMOLE FROM enzyme, catalyses, reaction, reaction_has_product WHERE PRM_idMOLE = E_idMOL AND R_idREAC4 = idREAC" 
							+ " AND idREAC = R_idREAC2 AND RM_idMOL6 IN (" + m.getSubQuery() + "))"; 
				}
			}
		}
		
		//we check the real_molecules that are reactants of reactions that the main real_molecule participates in 
		for (int r=0;r<n.getReactions().getlistReactionsReactant().size();r++){
			String reId = ((PluginReaction)n.getReactions().getlistReactionsReactant().get(r)).getId(); //reaction id			
			
			// 7 stands for the substrate side (RM_idMOL7, R_idREAC3) and 6 for the product side
			// (RM_idMOL6, R_idREAC2); the first number places the candidate, the second the
			// partner.
			query = query + constructSubQueryModifiers(n.getReactions().getMapModifiersOfSubstrate(), reId, 7);
			query = query + constructSubQueryNoModifiers(n.getReactions().getMapProductsOfSubstrate(), reId, 7, 6);			
			query = query + constructSubQueryNoModifiers(n.getReactions().getMapCoSubstratesOfSubstrate(), reId, 7, 7);
			
		}					
		
		//the same thing for reactions as product of main real_molecule
		for (int r=0;r<n.getReactions().getlistReactionsProduct().size();r++){
			String reId = ((PluginReaction)n.getReactions().getlistReactionsProduct().get(r)).getId(); //reaction id			
			
			query = query + constructSubQueryModifiers(n.getReactions().getMapModifiersOfProduct(), reId, 6);
			query = query + constructSubQueryNoModifiers(n.getReactions().getMapSubstratesOfProduct(), reId, 6, 7);
			query = query + constructSubQueryNoModifiers(n.getReactions().getMapCoProductsOfProduct(), reId, 6, 6);
		}			
		return query;

	}

	/**
	 * pOrS places the candidate: 6 joins reaction_has_product on R_idREAC2, 7
	 * reaction_has_substrate on R_idREAC3; any other value leaves table and idREACE empty. Each
	 * constrained modifier requires the candidate to sit on that side of a reaction catalysed by
	 * an enzyme matching the modifier's subquery, e.g. for 7: SELECT RM_idMOL7 FROM catalyses,
	 * reaction, reaction_has_substrate WHERE R_idREAC4=idREAC AND R_idREAC3 = idREAC AND E_idMOL
	 * IN(...).
	 */
	private String constructSubQueryModifiers(HashMap map, String reId, int pOrS) //receives map (of modifiers) and reaction id 
	{
		String queryPiece = "";
		String table = "";
		String idREACE = "";
		
		switch(pOrS)
		{
		case 6:	
			table = "product";
			idREACE = "2";
			break;
		case 7:
			table = "substrate";
			idREACE = "3";
			break;
		}
		
		ArrayList modifiers = (ArrayList) map.get(reId);
		int nb = modifiers.size();
		
		for(int i = 0; i < nb; i++) //for each modifier interacting with the reaction
		{
			Molecule m = (Molecule) modifiers.get(i);
			if(m.isMoleculeConstraintsSet())
			{
				queryPiece += " AND idMOL IN "
						+ "(SELECT RM_idMOL"+pOrS+" FROM "
						+ "catalyses, reaction, reaction_has_"+table+" WHERE "
						+ "R_idREAC4=idREAC"
						+ " AND R_idREAC"+idREACE+" = idREAC"
						+ " AND E_idMOL IN"						
						+"("+m.getSubQuery()+")"
						+")";
			}
		}
		return queryPiece;	
	}

	/**
	 * Sides are chosen as in constructSubQueryModifiers, pOrS1 for the candidate row t1 and pOrS2
	 * for the partner row t2, both tied to the same reaction.
	 */
	private String constructSubQueryNoModifiers(HashMap map, String reId, int pOrS1, int pOrS2) //receives map (of 
	{																				  //interacting real_molecules), reaction id
		String queryPiece = "";
		String andDifferent = "";			
		
		String table1 = "";
		String idREACE1 = "";
		
		switch(pOrS1)
		{
		case 6:	
			table1 = "product";
			idREACE1 = "2";
			break;
		case 7:
			table1 = "substrate";
			idREACE1 = "3";
			break;
		}
		
		String table2 = "";
		String idREACE2 = "";
		
		switch(pOrS2)
		{
		case 6:	
			table2 = "product";
			idREACE2 = "2";
			break;
		case 7:
			table2 = "substrate";
			idREACE2 = "3";
			break;
		}
		
		ArrayList modifiers = (ArrayList) map.get(reId);
		int nb = modifiers.size();		
		
		for(int i = 0; i < nb; i++) //for each real_molecule interacting with the reaction
		{
			Molecule m = (Molecule) modifiers.get(i);		
			if(m.isMoleculeConstraintsSet())
			{							
				// When both sides are equal, t1 != t2 keeps the candidate from matching itself as
				// its own co-substrate or co-product. andDifferent grows across iterations, so
				// later partners repeat the same condition, which does not change the result.
				if(pOrS1 == pOrS2)
					andDifferent += " AND t1.RM_idMOL"+pOrS1+"!= t2.RM_idMOL"+pOrS2;

				queryPiece += " AND idMOL IN "
						+ "(SELECT t1.RM_idMOL"+pOrS1+" FROM reaction_has_"+table1+" as t1, reaction, reaction_has_"+table2+" as t2 WHERE "
						+ "t1.R_idREAC"+idREACE1+" = idREAC"
						+ " AND idREAC = t2.R_idREAC"+idREACE2
						+ andDifferent
						+ " AND t2.RM_idMOL"+pOrS2+" IN"						
						+"("+m.getSubQuery()+")"
						+")";
			}
		}
		return queryPiece;	
	}
	
	/**
	 * Each role flag the selected molecule reports adds a requirement: products must appear in
	 * reaction_has_product, substrates in reaction_has_substrate, modifiers in enzyme; several
	 * roles combine with AND.
	 */
	private String constructRQuery()
	{
		String q = "";					
		
		if(n.getSelectedMolecule().isProduct())
		{
			q = q + " and idMOL in (select RM_idMOL6 from reaction_has_product) ";
		}
		if(n.getSelectedMolecule().isSubstrate())
		{
			q = q + " and idMOL in (select RM_idMOL7 from reaction_has_substrate) ";
		}
		if(n.getSelectedMolecule().isModifier())
		{
			q = q + " and idMOL in (select PRM_idMOLE from enzyme) ";
		}	
		
		return q;
	}
	
	/**
	 * Finds ids of reactions where imp's molecule plays the selected molecule's role from reId and
	 * whose partners meet their constraints. from gathers the tables and where the join
	 * conditions, each extended by addConstraintsQuery's two pieces.
	 */
	public String findReactions()
	{
		String q = "SELECT idREAC ";
		String from = "FROM reaction ";
		String where = "";
		Molecule m = null;
		
		//If real molecule is an enzyme:
		//---------------------------------------------------------------------------------------------------------
		if(n.getSelectedMolecule().getIsModifier(reId))
		{	
			// These role checks ask the network again instead of using the cached flags.
			from += ",catalyses ";
			where += "WHERE E_idMOL = '"+imp.getidMOL()+"'" 
					+" AND idREAC=R_idREAC4";
			HashMap mapSubstratesOfModifier = n.getReactions().getMapSubstratesOfModifier();
			String[] constraints = addConstraintsQuery(mapSubstratesOfModifier, 0);
			from += constraints[0];	
			where += constraints[1];							
	
			//add sub-part of query for real_molecules that are products
			HashMap mapProductsOfModifier = n.getReactions().getMapProductsOfModifier();
			constraints = addConstraintsQuery(mapProductsOfModifier, 1);
			from += constraints[0];	
			where += constraints[1];			
		}		
		
		//If real molecule is a substrate:
		//---------------------------------------------------------------------------------------------------------
		if(n.getSelectedMolecule().getIsSubstrate(reId))
		{
			// The selected molecule's own row uses the bare alias s, while partners get s0, s1 and
			// so on, so the aliases do not clash.
			from += ", reaction_has_substrate as s ";
			where += "WHERE s.RM_idMOL7 = '"+imp.getidMOL()+"'"
					+" AND idREAC=s.R_idREAC3";
			
			//add sub-part of query for real_molecules that also are substrates
			HashMap mapCoSubstratesOfSubstrates = n.getReactions().getMapCoSubstratesOfSubstrate();
			String[] constraints = addConstraintsQuery(mapCoSubstratesOfSubstrates, 0);
			from += constraints[0];	
			where += constraints[1];	
						
			//add sub-part of query for real_molecules that are products
			HashMap mapProductsOfSubstrates = n.getReactions().getMapProductsOfSubstrate();
			constraints = addConstraintsQuery(mapProductsOfSubstrates, 1);
			from += constraints[0];	
			where += constraints[1];	
					
						
			//add sub-part of query for real_molecules that are modifiers (to see which modifiers interact with the 
			//substrates of the selected real_molecule)
			HashMap mapModifiersOfSubstrates = n.getReactions().getMapModifiersOfSubstrate();
			// Code 2 joins catalyses as c0, c1 and so on, tying the partner enzymes to the same
			// reaction.
			constraints = addConstraintsQuery(mapModifiersOfSubstrates, 2);
			from += constraints[0];	
			where += constraints[1];	
		}	
		
		//If real molecule is a product:
		//---------------------------------------------------------------------------------------------------------
		if(n.getSelectedMolecule().getIsProduct(reId))
		{
			from += ", reaction_has_product as p ";
			where += "WHERE p.RM_idMOL6 = '"+imp.getidMOL()+"'"
					+" AND idREAC=p.R_idREAC2";	
			
			//add sub-part of query for real_molecules that are substrates 
			HashMap mapSubstratesOfProduct = n.getReactions().getMapSubstratesOfProduct();
			String[] constraints = addConstraintsQuery(mapSubstratesOfProduct, 0);
			from += constraints[0];	
			where += constraints[1];					
				
			//add sub-part of query for real_molecules that also are products
			HashMap mapCoProductsOfProduct = n.getReactions().getMapCoProductsOfProduct();
			constraints = addConstraintsQuery(mapCoProductsOfProduct, 1);
			from += constraints[0];	
			where += constraints[1];	
			
				
			//add sub-part of query for real_molecules that are modifiers (to see which modifiers interact with the 
			//products of the selected real_molecule)
			HashMap mapModifiersOfProduct = n.getReactions().getMapModifiersOfProduct();
			constraints = addConstraintsQuery(mapModifiersOfProduct, 2);
			from += constraints[0];	
			where += constraints[1];						
		}	
		
		//Here we will have FROM reaction, Table1, Table2...
		q += from + where;	
		
		return q;
	}
	
	// sPM = 0 when dealing with substrates, 1 when dealing with products and 2 when dealing with modifiers
	private String[] addConstraintsQuery(HashMap map, int sPM)
	{
		// resTab[0] collects the FROM additions and resTab[1] the WHERE additions. The alias
		// number is the partner's list index, so skipped partners leave gaps: with partners 0 and
		// 2 constrained, code 1 gives ", reaction_has_product as p0 , reaction_has_product as p2 "
		// with conditions on p0 and p2.
		String[] resTab = new String[2];
		resTab[0] = "";
		resTab[1] = "";
		String table = "";
		String reac = "";
		String champ = "";
		String letter = "";
		
		switch(sPM)
		{		
			case 0:
				table = ", reaction_has_substrate as s";
				reac = "3";
				champ = "RM_idMOL7";
				letter = "s";			
				break;
		
			case 1:
				table = ", reaction_has_product as p";
				reac = "2";
				champ = "RM_idMOL6";
				letter = "p";			
				break;				
	
			case 2:
				table = ", catalyses as c";
				reac = "4";
				champ = "E_idMOL";
				letter = "c";		
				break;							
	
		}
		
		Molecule m = null;
		
		// A reaction missing from the map adds nothing here, unlike in the sub-query builders.
		if(map.containsKey(reId))
		{						
			for(int i = 0; i < ((ArrayList) map.get(reId)).size(); i++)
			{	
				m = (Molecule) (((ArrayList) map.get(reId)).get(i)); //get the ith molecule of the reaction 
				if(m.isMoleculeConstraintsSet())
				{			
					resTab[0] +=  table + i + " ";	
					resTab[1] += " AND idREAC="+letter+i+".R_idREAC"+reac+" AND "+letter+i+"."+champ+" IN ("+m.getSubQuery()+")";					
				}			
			}
		}	
		return resTab;
	}
	
	/**
	 * By default, substrate slot s<no> is joined to real_molecule as s<no>rm to get its rmName and
	 * rmID, e.g. no 1 gives ", s1rm.rmName as s1Name, s1rm.rmID as s1ID". If the no-th substrate
	 * of the modifier in reId is constrained and is not the selected molecule, that molecule's
	 * view is joined instead, so only matching substrates are returned.
	 */
	private String[] existSubstrateView(int no)
	{
		String[] s = new String[3];
		
		s[0] = ", real_molecule as s" + no + "rm";
		s[1] = " AND s" + no + "rm.idMOL=s" + no + ".RM_idMOL7";		
		s[2] = ", s"+no+"rm.rmName as s"+no+"Name, s"+no+"rm.rmID as s"+no+"ID";
						
		if(n.getReactions().getMapSubstratesOfModifier().size() > 0)
		{
			ArrayList substratesOfModifier = (ArrayList) n.getReactions().getMapSubstratesOfModifier().get(reId);
			if(no < substratesOfModifier.size() && ((Molecule)substratesOfModifier.get(no)).isMoleculeConstraintsSet() 
					&& !(((Molecule) substratesOfModifier.get(no)).getMoleculeAliasId().equals(n.getSelectedMolecule().getMoleculeAliasId())))
			{
				String v = ((Molecule) substratesOfModifier.get(no)).getView(); //get the corresponding view when it exists
				s[0] = ", " + v;
				s[1] = " AND s"+no+".RM_idMOL7="+ v + ".idMOL";
				s[2] = ", " + v + ".rmName as s"+no+"Name, " + v + ".rmID as s"+no+"ID";	
			}			
		}
		return s;
	}

	/**
	 * Works like existSubstrateView for product slot p<no>, using RM_idMOL6 and the
	 * products-of-modifier map.
	 */
	private String[] existProductView(int no)
	{
		String[] s = new String[3];	
		
		s[0] = ", real_molecule as p" + no + "rm";
		s[1] = " AND p" + no + "rm.idMOL=p" + no + ".RM_idMOL6";		
		s[2] = ", p"+no+"rm.rmName as p"+no+"Name, p"+no+"rm.rmID as p"+no+"ID";
						
		if(n.getReactions().getMapProductsOfModifier().size() > 0)
		{
			ArrayList productsOfModifier = (ArrayList) n.getReactions().getMapProductsOfModifier().get(reId);
			if(no < productsOfModifier.size() && ((Molecule)productsOfModifier.get(no)).isMoleculeConstraintsSet() 
					&& !(((Molecule) productsOfModifier.get(no)).getMoleculeAliasId().equals(n.getSelectedMolecule().getMoleculeAliasId())))
			{				
				String v = ((Molecule) productsOfModifier.get(no)).getView(); //get the corresponding view when it exists
				s[0] = ", " + v;
				s[1] = " AND p"+no+".RM_idMOL6="+ v + ".idMOL";
				s[2] = ", " + v + ".rmName as p"+no+"Name, " + v + ".rmID as p"+no+"ID";	
			}			
		}
		return s;
	}
	
	/**
	 * Adds an inequality for each pair of aliases s0..s<nb-1>, so no two slots hold the same
	 * molecule; ref 0 compares PRM_idMOLE, any other value compares RM_idMOL<ref>. E.g. ("s", 7,
	 * 3) gives s0!=s1, s0!=s2 and s1!=s2, that is nb*(nb-1)/2 = 3 conditions; nb below 2 gives
	 * none.
	 */
	private String combinIsDifferent(String s, int ref, int nb)
	{
		String combin = "";			
		
		for(int i=0; i< nb-1; i++)
		{			
			for(int j=i+1; j<nb; j++)
			{
				if(ref == 0) 
					combin+=" AND "+s+i+".PRM_idMOLE !="+s+j+".PRM_idMOLE";
				else
					combin+=" AND "+s+i+".RM_idMOL"+ref+"!="+s+j+".RM_idMOL"+ref;
			}
		}
		return combin;
	}

	/**
	 * Returns one row for each way of filling the reaction's substrate, product and modifier slots
	 * with distinct molecules, with each slot's id, name and rmID as columns. The selected
	 * molecule fills one substrate or product slot itself, so that count drops by one and imp's
	 * idMOL is excluded from the remaining slots.
	 */
	public String findReactionsSubstratesProductsModifiers(ImplementationReaction reac)
	{
		String q = "";
		String idREAC = reac.getIdReac();
		int nbS = reac.getNbS();
		int nbP = reac.getNbP();
		int nbM = reac.getNbM();
		
		String select = "SELECT distinct idREAC, rName"; //constant
		String from = " FROM reaction "; //constant
		String where = " WHERE idREAC = '"+idREAC+"' "; //idREAC is constant		
		String[] view = new String[3];
		
		//the selected molecule is not counted among the substrates or products
		if(substrate)
			nbS--;		
		
		if(product)
			nbP--;
	
		for(int i=0; i<nbS; i++)  
		{
			select += ", s" + i + ".RM_idMOL7 as subs" + i;
			view = existSubstrateView(i);
			select += view[2]; //add the name and ID columns of the substrate (number i)

			from += ", reaction_has_substrate as s" + i + view[0];
			where += " AND idREAC = s" + i + ".R_idREAC3";
			where += view[1];
			
			if(substrate) //if the selected molecule is a substrate, we remove it from the query
				where += " AND s" + i + ".RM_idMOL7 != '" + imp.getidMOL() + "'";			
		}
		where += combinIsDifferent("s", 7, nbS);			
		
		for(int i=0; i<nbP; i++)  
		{
			select += ", p" + i + ".RM_idMOL6 as prod" + i;
			view = existProductView(i);
			select += view[2];

			from += ", reaction_has_product as p" + i + view[0];	
			where += " AND idREAC = p" + i + ".R_idREAC2";
			where += view[1];
			
			if(product)
				where += " AND p" + i + ".RM_idMOL6 != '" + imp.getidMOL() + "'";				
		}
		where += combinIsDifferent("p", 6, nbP);
		
		// If the selected molecule is the modifier, no modifier columns are added; otherwise each
		// slot joins catalyses cm<i> to the reaction and enzyme m<i> to that catalyst.
		if(!modifier)
		{
			for(int i=0; i<nbM; i++)  
			{
				select += ", m" + i + ".PRM_idMOLE as mod" + i;
				if(substrate)
					view = existModifierView(i, 0);
				else if(product)
					view = existModifierView(i, 1);
				select += view[2];
				
				from += ", catalyses as cm" + i;
				from += ", enzyme as m" + i + view[0];	
				where += " AND idREAC = cm" + i + ".R_idREAC4";
				where += " AND cm" + i + ".E_idMOL = m" + i + ".PRM_idMOLE";
				where += view[1];
			}	
			where += combinIsDifferent("m", 0, nbM);

		}
		// where already begins with WHERE, so each added condition starts with AND.
		q = select + from + where;
			
		return q;
	}
	
	// sp = 0 when seeking modifiers of substrates and 1 when seeking modifiers of products
	private String[] existModifierView(int no, int sp)
	{
		// sp picks the map, modifiers of substrates (0) or of products (1); the rest works like
		// existSubstrateView for slot m<no>, joined on PRM_idMOLE.
		String[] s = new String[3];
		
		s[0] = ", real_molecule as m" + no + "rm";
		s[1] = " AND m" + no + "rm.idMOL=m" + no + ".PRM_idMOLE";		
		s[2] = ", m"+no+"rm.rmName as m"+no+"Name, m"+no+"rm.rmID as m"+no+"ID";
				
		HashMap map = null;
		
		if(sp == 0)
			map = n.getReactions().getMapModifiersOfSubstrate();
		else if(sp == 1)
			map = n.getReactions().getMapModifiersOfProduct();
		
		if(map.size() > 0)
		{
			ArrayList modifiers = (ArrayList) map.get(reId);
			if(no < modifiers.size() && ((Molecule)modifiers.get(no)).isMoleculeConstraintsSet() 
					&& !(((Molecule) modifiers.get(no)).getMoleculeAliasId().equals(n.getSelectedMolecule().getMoleculeAliasId())))
			{				
				String v = ((Molecule) modifiers.get(no)).getView(); //get the corresponding view when it exists
				s[0] = ", " + v;
				s[1] = " AND m"+no+".PRM_idMOLE="+ v + ".idMOL";
				s[2] = ", " + v + ".rmName as m"+no+"Name, " + v + ".rmID as m"+no+"ID";	
			}			
		}
		return s;
	}

}
