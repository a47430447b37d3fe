#!/bin/bash
# One command from a clean checkout:
#   ./build.sh          build and run all tests
#   ./build.sh start    start the stand-ins and the app under Robolectric, print its screen
#   ./build.sh GOALS    any other Maven goals (e.g. compile)
# Extra Maven args (-D..., -o, -q) are passed to every mvn call.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
MVN_ARGS=(); GOALS=()
for a in "$@"; do case "$a" in -D*|-P*|-o|-q|-B|-e|-X) MVN_ARGS+=("$a");; *) GOALS+=("$a");; esac; done
[ ${#GOALS[@]} -eq 0 ] && GOALS=(test)
# the AAR set-up is redone only when pom.xml changed since it last ran
if [ ! -f aar-libs/aars.tsv ] || [ pom.xml -nt aar-libs/aars.tsv ]; then
  python3 tools/setup-aars.py "${MVN_ARGS[@]}"
fi
if [ "${GOALS[0]}" = start ]; then
  mvn -B "${MVN_ARGS[@]}" test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
else
  mvn -B "${MVN_ARGS[@]}" "${GOALS[@]}"
fi
