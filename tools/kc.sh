#!/bin/bash
# kc.sh <srcdir> <outdir>: kotlinc (with the Compose plugin) over srcdir against the libraries; prints its diagnostics.
ROOT=$(cd "$(dirname "$0")/.." && pwd)
M=~/.m2/repository
KCP=$M/org/jetbrains/kotlin/kotlin-compiler/2.1.20/kotlin-compiler-2.1.20.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/2.1.20/kotlin-stdlib-2.1.20.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/2.1.20/kotlin-script-runtime-2.1.20.jar:$M/org/jetbrains/kotlin/kotlin-reflect/2.1.20/kotlin-reflect-2.1.20.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar
CP=$ROOT/target/libclasses:$(cat $ROOT/target/cp.txt)
java -Xmx${KC_XMX:-6g} -Xss8m -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -Xplugin=$M/org/jetbrains/kotlin/kotlin-compose-compiler-plugin/2.1.20/kotlin-compose-compiler-plugin-2.1.20.jar -jvm-target 17 -no-stdlib -no-reflect -cp "$CP" -d "$2" "$1" 2>&1
