# Settings of GaldeTia's connection to CompuBioTicDB, read from the environment (sourced by the other scripts).
export DB_URL="${DB_URL:-jdbc:mysql://localhost:3306/compubioticDB?useSSL=false}"
export DB_USER="${DB_USER:-velmevio}"
export DB_PASSWORD="${DB_PASSWORD:-velmevio}"
