/*
 * Bridges line-based requests on standard input to a MySQL database and writes the answers on
 * standard output, with all the work done in the constructor. After the connection and one shared
 * Statement are opened, each request is read as a type line and then a SQL query line. The query's
 * rows are printed one value per line in a layout chosen by the type, and every answer ends with a
 * marker line. Type 0 reads one more statement line after its rows, and type 3 reads three count
 * lines before them.
 */
package galdeTia;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JFrame;

public class CompuBioTicDBCommunication extends JFrame{
	
	String typeLine;
	int requestType;
	BufferedReader stdin = new BufferedReader (new InputStreamReader(System.in));
	Connection connect = null ;
	Statement S = null ;
	ResultSet RS = null;
	String query;
	
	/**
	 * Does not return until standard input ends or a read or SQL error leaves the request loop,
	 * and then it closes the connection.
	 */
	public CompuBioTicDBCommunication() throws ClassNotFoundException {
		try {
	   		Class.forName("com.mysql.jdbc.Driver");
	   		
	   	} catch (ClassNotFoundException e){ 
	   		System.err.println("Erreur de chargement du driver :" + e); 
	   	} 
		try 
		{ 
		// Each setting is taken from its environment variable when that is set, otherwise the
		// inline default is used.
		connect = (Connection) DriverManager.getConnection(setting("DB_URL", "jdbc:mysql://db.example:3306/compubioticDB"), setting("DB_USER", "DB_USER"), setting("DB_PASSWORD", "DB_PASSWORD"));
		} 
		catch (SQLException ex) 
		{ 
		 System.err.println("Problem connecting to database :" + ex); 
		}
		
		try {
			S = (Statement) connect.createStatement();
		} catch (SQLException ex) {
			System.err.println("Statement creation problem :" + ex);
		} 
		
		try {
			//lecture de la premiere ligne
			while (null != (typeLine=stdin.readLine() ) ) {
			requestType=Integer.parseInt(typeLine);
			//lecture de la seconde ligne
			query=stdin.readLine();
			try{
			RS=S.executeQuery(query);
			}catch (SQLException ex)
			{
				//a failed request answers no row: it still reads its own lines and gets its end marker
				System.err.println("SQL exception :" + ex);
				RS=S.executeQuery("SELECT NULL LIMIT 0");
			}
			
			// A type other than 0 to 3 prints none of its rows, so its answer is only the end
			// marker.
			switch (requestType){
				case 0:
					while (RS.next())
					{									
						System.out.println(RS.getString("idMOL"));
						System.out.println(RS.getString("rmID"));
						System.out.println(RS.getString("rmName"));
					}
					
					// Type 0 reads a third line and executes it on a fresh Statement after the
					// rows are printed; closing S also closes RS, which is no longer needed by
					// then.
					query=stdin.readLine();
					try{
						S.close();
						S=(Statement) connect.createStatement();
						S.execute(query);
					}catch (SQLException ex)
					{
						System.err.println("case 0 SQL exception: "+ex);
					}
					break;
				case 1:
					try{
					while (RS.next())
					{
						System.out.println(RS.getString("idMOL"));
						System.out.println(RS.getString("rmID"));
						System.out.println(RS.getString("rmName"));
					}
					}catch (SQLException ex)
					{
						System.err.println("case 1 SQL exception: "+ex);
					}
					
					break;
				// For each reaction row this prints its id and then three counts: substrates,
				// products and catalysing molecules. For example, 2, 1 and 0 give four lines: the
				// id, then 2, 1 and 0.
				case 2:
					String champ="idREAC";
					String nbSQuery="";
					String nbPQuery="";
					String nbMQuery="";
					
					while (RS.next()){
						try{
							System.out.println(RS.getString(champ)); 
							nbSQuery="SELECT count(RM_idMOL7) as nb FROM reaction, reaction_has_substrate WHERE idREAC = R_idREAC3 AND idREAC=?";
							printNb(nbSQuery, RS.getString(champ));
							
							nbPQuery="SELECT count(RM_idMOL6) FROM reaction, reaction_has_product WHERE idREAC = R_idREAC2 AND idREAC=?";
							printNb(nbPQuery, RS.getString(champ));
							
							nbMQuery="SELECT count(E_idMOL) FROM catalyses WHERE R_idREAC4=?";
							printNb(nbMQuery, RS.getString(champ));
						}
						catch(SQLException ex){
							System.err.println("SQLExeption \n"+ex.getMessage());
						}
					}
					break;
				case 3:
					// These counts name the indexed columns to read. For example, nbS=2 reads
					// subs0, s0Name, s0ID, subs1, s1Name and s1ID, so each row prints
					// 1+3*(nbS+nbP+nbM) lines.
					int nbS =Integer.parseInt(stdin.readLine());
					int nbP =Integer.parseInt(stdin.readLine());
					int nbM = Integer.parseInt(stdin.readLine());
					while (RS.next())
					{	
						System.out.println(RS.getString("rName"));
						for (int i=0; i<nbS; i++)//substrats
						{   
							System.out.println((RS.getString("subs"+i)));
							System.out.println((RS.getString("s"+i+"Name")));
							System.out.println((RS.getString("s"+i+"ID")));
						}
						for (int i=0; i<nbP; i++)//produits
						{   
							System.out.println((RS.getString("prod"+i)));
							System.out.println((RS.getString("p"+i+"Name")));
							System.out.println((RS.getString("p"+i+"ID")));
						}
						for (int i=0; i<nbM; i++)//modificateurs
						{   
							System.out.println((RS.getString("mod"+i)));
							System.out.println((RS.getString("m"+i+"Name")));
							System.out.println((RS.getString("m"+i+"ID")));
						}
					}
					
					break;
			}
			
			//end of the mysql answer
			System.out.println("__end__");
			// Flushing makes the answer visible before the next request line is awaited.
			System.out.flush();
			}
		}
		catch (SQLException ex)
		{
			System.err.println("SQL exception :" + ex);
		} catch (IOException e) {
			System.err.println(e);
		}
		
	    try {
	    	connect.close();
	    } catch (Exception e) { 
	    }
	}
	//connection setting: the environment variable of this name, else the default
	private static String setting(String name, String byDefault) {
		String value = System.getenv(name);
		return value != null ? value : byDefault;
	}
	/**
	 * Binds the reaction id to the query's one placeholder and prints the first column of the
	 * first row; a count query without GROUP BY gives exactly one row, even when the count is 0.
	 */
	private void printNb(String query, String idReac) {
		try {
			PreparedStatement S2 = connect.prepareStatement(query);
			S2.setString(1, idReac);
			ResultSet RS2 = S2.executeQuery();
			RS2.next();
			System.out.println(RS2.getString(1));
			S2.close();
		}catch(SQLException ex){
			System.err.println("ConnectionDB : Problème d'accès au champ (nbS) \n"+ex.getMessage());
		}
	}
 	public static void main(String[] args) throws Exception {
		try {
			new CompuBioTicDBCommunication();
		}
		catch (Exception e) {
			System.err.println(e);
		}
	}
}
