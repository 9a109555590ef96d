-- Schema of CompuBioTicDB: the tables and columns that VelmeVio (SQLQuery, MoleculeConstraints)
-- and GaldeTia (CompuBioTicDBCommunication) query. No column name stands in two tables, since
-- VelmeVio creates its views with SELECT * over joins.
DROP TABLE IF EXISTS catalyses, reaction_has_product, reaction_has_substrate, reaction,
  enzyme, protein, small_molecule, real_molecule;

CREATE TABLE real_molecule (
  idMOL INT PRIMARY KEY,
  rmID VARCHAR(45) NOT NULL,
  rmName VARCHAR(255) NOT NULL,
  rmSpecy VARCHAR(45) NOT NULL,              -- small_molecule or protein
  rmCheBI VARCHAR(45),
  rmLocalization VARCHAR(45),                -- membrane, transmembrane, inside or outside
  rmDiffusion VARCHAR(45),                   -- yes, no, active_via_transporter, by_cargo,
                                             -- passive_without_channel or passive_via_channel
  rmDetection VARCHAR(45)                    -- fluorescent, chromogenic or other
);

CREATE TABLE small_molecule (
  RM_idMOL8 INT PRIMARY KEY REFERENCES real_molecule (idMOL),
  smFormula VARCHAR(100)
);

CREATE TABLE protein (
  RM_idMOL5 INT PRIMARY KEY REFERENCES real_molecule (idMOL),
  pType VARCHAR(45) NOT NULL                 -- enzyme or binding
);

CREATE TABLE enzyme (
  PRM_idMOLE INT PRIMARY KEY REFERENCES protein (RM_idMOL5),
  eEC VARCHAR(20) NOT NULL                   -- EC number, such as 2.7.1.1
);

CREATE TABLE reaction (
  idREAC INT PRIMARY KEY,
  rName VARCHAR(255) NOT NULL
);

CREATE TABLE reaction_has_substrate (
  R_idREAC3 INT NOT NULL REFERENCES reaction (idREAC),
  RM_idMOL7 INT NOT NULL REFERENCES real_molecule (idMOL),
  PRIMARY KEY (R_idREAC3, RM_idMOL7)
);

CREATE TABLE reaction_has_product (
  R_idREAC2 INT NOT NULL REFERENCES reaction (idREAC),
  RM_idMOL6 INT NOT NULL REFERENCES real_molecule (idMOL),
  PRIMARY KEY (R_idREAC2, RM_idMOL6)
);

CREATE TABLE catalyses (
  E_idMOL INT NOT NULL REFERENCES enzyme (PRM_idMOLE),
  R_idREAC4 INT NOT NULL REFERENCES reaction (idREAC),
  PRIMARY KEY (E_idMOL, R_idREAC4)
);
