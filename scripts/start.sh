#!/usr/bin/env bash
# Starts VelmeVio as a user would: builds it if needed, lays out the plug-in directory of the host
# (target/host/plugin: VelmeVio.jar, VelmeVio/dist/GaldeTia.jar and the HSIM stand-in Hsim.jar),
# starts the database if needed, then opens the CellDesigner stand-in in target/host with VelmeVio
# loaded and the model open (the example model unless one is given).
# Usage: scripts/start.sh [MODEL_FILE]     (without a display: xvfb-run -a scripts/start.sh)
set -eu
cd "$(dirname "$0")/.."
root=$(pwd)
model=$(realpath "${1:-stubs/celldesigner/example.model}")
jar=velmevio/target/VelmeVio.jar
if [ ! -f "$jar" ] || [ -n "$(find . -path ./target -prune -o -newer "$jar" \( -name '*.java' -o -name pom.xml \) -print | head -1)" ]; then
    mvn -q -B package -DskipTests
fi
host=target/host
mkdir -p "$host/plugin/VelmeVio/dist"
cp "$jar" "$host/plugin/VelmeVio.jar"
cp galdeTia/target/GaldeTia.jar stubs/hsim/target/Hsim.jar "$host/plugin/VelmeVio/dist/"
scripts/db.sh
. scripts/settings.sh
cd "$host"
exec java -cp "$root/stubs/celldesigner/target/celldesigner.jar:plugin/VelmeVio.jar" \
    jp.sbi.celldesigner.plugin.CellDesigner velmevio.VelmeVioPlugin "$model"
