#!/bin/sh
# Builds the app and runs its tests from a clean checkout; installs Debian's aapt/aapt2 and
# framework-res.apk (and the other tools the run needs) first when they are missing.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/lib/android-sdk/build-tools/debian/aapt2 ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q aapt android-framework-res
fi
exec mvn -B test "$@"
