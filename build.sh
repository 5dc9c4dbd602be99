#!/bin/sh
# Builds the app and runs its tests from a clean checkout; installs Debian's aapt/aapt2 and
# framework-res.apk, and espeak-ng (the replacement server's text-to-speech), first when they are missing.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/lib/android-sdk/build-tools/debian/aapt2 ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
   || ! command -v espeak-ng >/dev/null; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q aapt android-framework-res espeak-ng
fi
exec mvn -B test "$@"
