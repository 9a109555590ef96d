-- Example data of CompuBioTicDB for the example model of the CellDesigner stand-in
-- (stubs/celldesigner/example.model): glucose + ATP -> glucose-6-phosphate + ADP by hexokinase,
-- and glucose-6-phosphate -> glucose by glucose-6-phosphatase.
INSERT INTO real_molecule VALUES
  (1,  'CBT0001', 'D-glucose',               'small_molecule', 'CHEBI:4167',  'inside',        'active_via_transporter', 'chromogenic'),
  (2,  'CBT0002', 'L-glucose',               'small_molecule', 'CHEBI:37624', 'outside',       'no',                     'other'),
  (3,  'CBT0003', 'ATP',                     'small_molecule', 'CHEBI:15422', 'inside',        'no',                     'fluorescent'),
  (4,  'CBT0004', 'ADP',                     'small_molecule', 'CHEBI:16761', 'inside',        'no',                     'other'),
  (5,  'CBT0005', 'D-glucose 6-phosphate',   'small_molecule', 'CHEBI:4170',  'inside',        'no',                     'chromogenic'),
  (6,  'CBT0006', 'H+',                      'small_molecule', 'CHEBI:15378', 'inside',        'passive_via_channel',    'other'),
  (7,  'CBT0007', 'water',                   'small_molecule', 'CHEBI:15377', 'inside',        'passive_via_channel',    'other'),
  (8,  'CBT0008', 'phosphate',               'small_molecule', 'CHEBI:43474', 'inside',        'active_via_transporter', 'chromogenic'),
  (9,  'CBT0009', 'hexokinase I',            'protein',        NULL,          'inside',        'no',                     'fluorescent'),
  (10, 'CBT0010', 'hexokinase IV (glucokinase)', 'protein',    NULL,          'inside',        'no',                     'fluorescent'),
  (11, 'CBT0011', 'glucose-6-phosphatase',   'protein',        NULL,          'membrane',      'no',                     'other'),
  (12, 'CBT0012', 'glucose transporter GLUT1', 'protein',      NULL,          'transmembrane', 'no',                     'fluorescent');

INSERT INTO small_molecule VALUES
  (1, 'C6H12O6'), (2, 'C6H12O6'), (3, 'C10H16N5O13P3'), (4, 'C10H15N5O10P2'),
  (5, 'C6H13O9P'), (6, 'H'), (7, 'H2O'), (8, 'HO4P');

INSERT INTO protein VALUES (9, 'enzyme'), (10, 'enzyme'), (11, 'enzyme'), (12, 'binding');

INSERT INTO enzyme VALUES (9, '2.7.1.1'), (10, '2.7.1.2'), (11, '3.1.3.9');

INSERT INTO reaction VALUES
  (1, 'glucose phosphorylation by hexokinase I'),
  (2, 'glucose phosphorylation by glucokinase'),
  (3, 'glucose-6-phosphate hydrolysis');

INSERT INTO reaction_has_substrate VALUES (1, 1), (1, 3), (2, 1), (2, 3), (3, 5), (3, 7);

-- the glucokinase reaction releases H+, and the hydrolysis water and phosphate, which the model lacks
INSERT INTO reaction_has_product VALUES (1, 5), (1, 4), (2, 5), (2, 4), (2, 6), (3, 1), (3, 8);

INSERT INTO catalyses VALUES (9, 1), (10, 2), (11, 3);
