#!/bin/bash
# Prepares the fast compile loop: the AAR classes and R (no app classes) in target/libclasses, the jar classpath in target/cp.txt.
cd "$(dirname "$0")/.." || exit 1
rm -rf target/classes target/libclasses
mvn -B -q generate-sources >/dev/null 2>&1 || { echo "generate-sources failed"; exit 1; }
cp -r target/classes target/libclasses
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1
echo ok
