#!/bin/bash
# The start: builds, then boots the app in Robolectric against the server stand-in (src/test/java/.../host/Start)
# and follows commands from standard input, printing the screen after each. Extra arguments go to Maven (e.g. -o).
cd "$(dirname "$0")/.." && mkdir -p target
mvn -B -q "$@" test-compile </dev/null >target/start-build.log 2>&1 || { tail -40 target/start-build.log; exit 1; }
export MAVEN_OPTS="$MAVEN_OPTS --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED"
exec mvn -B -q -Dstyle.color=never "$@" exec:java -Dexec.mainClass=com.drarivia.yz365.host.Start -Dexec.classpathScope=test
