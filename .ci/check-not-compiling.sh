#!/bin/bash
# Fails when the set of files with compile errors in the build log ($1) differs from .ci/not-compiling.txt.
B="$(cd "$(dirname "$0")/.." && pwd)"
now=$(grep -E '^\[ERROR\] /.*\.java:\[[0-9]+' "$1" | sed -E 's#^\[ERROR\] ([^:]*\.java):.*#\1#' | sed "s#^$B/##" | sort -u)
want=$(grep -v '^\s*$' "$B/.ci/not-compiling.txt" 2>/dev/null | sort -u)
new=$(comm -23 <(echo "$now" | grep .) <(echo "$want" | grep .))
gone=$(comm -13 <(echo "$now" | grep .) <(echo "$want" | grep .))
[ -n "$new" ] && { echo "not-compiling check: new compile errors in:"; echo "$new"; }
[ -n "$gone" ] && { echo "not-compiling check: these now compile, take them off .ci/not-compiling.txt:"; echo "$gone"; }
[ -z "$new$gone" ] && echo "not-compiling check: ok ($(echo "$now" | grep -c .) files listed)"
[ -z "$new$gone" ]
