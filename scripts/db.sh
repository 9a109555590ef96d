#!/usr/bin/env bash
# Starts MariaDB (Debian's mariadb-server, standing for MySQL) when it is not running, creates
# compubioticDB and its user, and loads the schema and the example data of galdeTia/sql.
set -eu
cd "$(dirname "$0")/.."
. scripts/settings.sh
if ! mysqladmin --silent ping >/dev/null 2>&1; then
    service mariadb start >/dev/null 2>&1 || { mysqld_safe >/dev/null 2>&1 & }
    for i in $(seq 60); do mysqladmin --silent ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql <<SQL
CREATE DATABASE IF NOT EXISTS compubioticDB;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL ON compubioticDB.* TO '$DB_USER'@'localhost';
SQL
mysql compubioticDB < galdeTia/sql/compubioticDB.sql
mysql compubioticDB < galdeTia/sql/example-data.sql
