#!/bin/bash
# Compiles the whole tree into the build dir given ($1, default target) and lists the compile errors:
# $1/errors.txt (every error line) and $1/error-files.txt (the files with errors, relative, sorted).
B="$(cd "$(dirname "$0")/.." && pwd)"; D="${1:-$B/target}"; shift
mkdir -p "$D"
(cd "$B" && mvn -B -DbuildDir="$D" "$@" compile) > "$D/build.log" 2>&1; rc=$?
grep -E '^\[ERROR\] /.*\.java:\[[0-9]+' "$D/build.log" > "$D/errors.txt"
sed -E 's#^\[ERROR\] ([^:]*\.java):.*#\1#' "$D/errors.txt" | sed "s#^$B/##" | sort -u > "$D/error-files.txt"
echo "build rc=$rc; $(wc -l < "$D/errors.txt") errors in $(wc -l < "$D/error-files.txt") files (see $D/errors.txt)"
[ $rc = 0 ] || tail -30 "$D/build.log" | grep -E 'ERROR|BUILD' | head -20
