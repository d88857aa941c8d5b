#!/usr/bin/env bash
# The app's start, as a user would see it, under Robolectric (the Android host here): serves the
# stub ad config (stubs/server) on 127.0.0.1:8765, then launches the launcher activity, or the
# activity class given as the first argument, and prints the log and what is on screen.
set -e
cd "$(dirname "$0")"
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/server >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -q -B test-compile surefire:test@default-test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.logging=stdout -Dstart.activity="${1:-}"
