#!/usr/bin/env bash
# Builds every module and runs every test: starts the database with the example data, then runs
# Maven under Xvfb, since the plug-in, the host stand-in and GaldeTia are Swing programs.
set -eu
cd "$(dirname "$0")/.."
scripts/db.sh
. scripts/settings.sh
xvfb-run -a mvn -B verify "$@"
