#!/bin/sh
# Builds the project's JNI libraries: build.sh OUTDIR -> OUTDIR/libCrypt.so, OUTDIR/libMelrolioUtil.so
set -e
OUT=${1:?usage: build.sh OUTDIR}
SRC=$(cd "$(dirname "$0")" && pwd)
JDK=${JAVA_HOME:-}
if [ -z "$JDK" ] || [ ! -f "$JDK/include/jni.h" ]; then
	JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
if [ ! -f "$JDK/include/jni.h" ]; then
	echo "build.sh: jni.h not found (set JAVA_HOME to a JDK)" >&2
	exit 1
fi
mkdir -p "$OUT"
CC=${CC:-gcc}
FLAGS="-shared -fPIC -O2 -I$JDK/include -I$JDK/include/linux"
$CC $FLAGS -o "$OUT/libCrypt.so" "$SRC/Crypt.c"
$CC $FLAGS -o "$OUT/libMelrolioUtil.so" "$SRC/MelrolioUtil.c"
