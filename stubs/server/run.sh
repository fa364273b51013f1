#!/bin/sh
# Starts the stand-in exchange server (stubs/server) on 127.0.0.1 until Ctrl-C and prints its address.
# Usage: stubs/server/run.sh [port]   (no port: a free one). Point the app at it with -Dboex.server=<address>.
set -e
cd "$(dirname "$0")/../.."
mvn -B -q -o dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/stand-in-cp.txt
mkdir -p target/stand-in
javac -nowarn -d target/stand-in -cp "$(cat target/stand-in-cp.txt)" stubs/server/server/*.java
exec java -cp "target/stand-in:$(cat target/stand-in-cp.txt)" server.ExchangeServer "$@"
