#!/bin/bash
# Dagger writes a factory for every @Provides method it processes, and some of those factories are
# checked in (src/main/java/**/*_ProvideFactory.java). kapt reads a copy of the sources without them
# ("copy"), and the copies Dagger wrote of checked-in files, and the copy itself, are dropped before
# compiling ("dedupe"), so the checked-in code is the one compiled.
set -euo pipefail
cd "$(dirname "$0")/.."
case "$1" in
  copy)
    rm -rf target/kapt-src; mkdir -p target/kapt-src
    cp -r src/main/java/. stubs/android/. stubs/servers/. target/kapt-src/
    find target/kapt-src -name '*_ProvideFactory.java' -delete ;;
  dedupe)
    rm -rf target/kapt-src   # kapt has added it to the compile roots: the real sources are compiled
    gen=target/generated-sources/kapt/compile
    [ -d "$gen" ] || exit 0
    (cd "$gen" && find . -name '*.java') | while read -r f; do
      [ -f "src/main/java/$f" ] && rm "$gen/$f" || true
    done ;;
esac
