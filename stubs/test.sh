#!/usr/bin/env bash
# Builds the app and the backend stand-in, starts the stand-in, runs the tests, stops the stand-in.
set -u
cd "$(dirname "$0")/.."
bash stubs/backend.sh start || exit 1
mvn -B test "$@"
rc=$?
bash stubs/backend.sh stop
exit $rc
