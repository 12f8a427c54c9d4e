#!/usr/bin/env bash
# Start: builds if needed, then runs the app under Robolectric (alnera.ru.ctv.StartHost) against the backend
# stand-in and obeys the commands read from standard input: key, click, longclick, type, wait, screen, shot, view,
# backend, launch, quit. `bash build/start.sh tv` runs it as a TV (Robolectric's qualifiers), without an argument as a phone.
set -euo pipefail
cd "$(dirname "$0")/.."
host=target/test-classes/alnera/ru/ctv/StartHost.class
if [ ! -f "$host" ] || [ -n "$(find src stubs pom.xml excluded-sources.txt -newer "$host" -print -quit)" ]; then
  mvn -B -o -q test-compile </dev/null >&2
fi
if [ ! -f target/test.classpath ] || [ pom.xml -nt target/test.classpath ]; then
  mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/test.classpath </dev/null >&2
fi
qualifiers=""
if [ "${1:-phone}" = tv ]; then qualifiers=w960dp-h540dp-land-television-xhdpi-notouch-dpad; fi
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g -Dapp.qualifiers="$qualifiers" \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" org.junit.runner.JUnitCore alnera.ru.ctv.StartHost
