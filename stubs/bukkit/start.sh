#!/bin/bash
# Starts the stand-in Minecraft server with the given plug-in modules (stand-in launcher, not the real server).
# Usage: bash stubs/bukkit/start.sh <run-folder> <module>...   e.g.  bash stubs/bukkit/start.sh run/pa 004_PointsAPI
# Builds the stand-in and the modules, copies the modules' jars into <run-folder>/plugins/, turns bStats off
# (plugins/bStats/config.yml "enabled: false"), then reads console lines from standard input in <run-folder>.
# The run folder is kept between starts (config, data), so a restart finds what the last run saved.
set -e
root="$(cd "$(dirname "$0")/../.." && pwd)"
run="$1"; shift
[ -n "$run" ] && [ $# -gt 0 ] || { echo "usage: $0 <run-folder> <module>..." >&2; exit 2; }
mkdir -p "$run/plugins/bStats"
run="$(cd "$run" && pwd)"
modules="stubs/bukkit$(printf ',%s' "$@")"
(cd "$root" && mvn -q -B -pl "$modules" -am package -DskipTests) >&2
for m in "$@"; do
  for jar in "$root/$m"/target/*.jar; do
    case "$(basename "$jar")" in original-*|*-sources.jar|*-tests.jar) ;; *) cp "$jar" "$run/plugins/" ;; esac
  done
done
[ -f "$run/plugins/bStats/config.yml" ] || echo "enabled: false" > "$run/plugins/bStats/config.yml"
cd "$run"
# Update checks ask the Spiget stand-in on this machine (no run reaches the public API); JAVA_OPTS overrides.
exec java ${JAVA_OPTS:--Dspiget.api=http://127.0.0.1:9/v2} -jar "$root/stubs/bukkit/target/bukkit-standin-1.0.jar"
