#!/usr/bin/env bash
# The start (README): runs the game-server stand-in on 127.0.0.1:18080, then Activity01Login in
# Robolectric through src/test/java/com/veltera/StartExample.java, then stops the stand-in.
set -eu
cd "$(dirname "$0")/.."
java stubs/server/com/veltera/stub/GameServer.java 18080 &
server=$!
trap 'kill $server' EXIT
for i in $(seq 1 100); do
  (echo > /dev/tcp/127.0.0.1/18080) 2>/dev/null && break
  sleep 0.2
done
mvn -B -q test -Pstart
