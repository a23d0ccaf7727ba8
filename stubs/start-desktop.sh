#!/bin/bash
# Builds the game, starts the server stand-in on 127.0.0.1:$PORT (default 7000) and opens the
# game window (desktop launcher) pointed at it. Without a display run it under xvfb-run (README).
# Extra JVM options for the window go in JAVA_OPTS, e.g. -Ddesktop.screenshots=target/shots
set -e
cd "$(dirname "$0")/.."
PORT=${PORT:-7000}
mvn -q -Dmaven.test.skip=true package org.apache.maven.plugins:maven-dependency-plugin:3.11.0:build-classpath \
  -DincludeScope=runtime -Dmdep.outputFile=target/runtime-classpath.txt
CP="target/classes:src/main/assets:$(cat target/runtime-classpath.txt)"
java -cp "$CP" vn.stub.server.StandInServer "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 1
java $JAVA_OPTS -Dgame.server=127.0.0.1:$PORT -cp "$CP" vn.stub.desktop.DesktopLauncher
