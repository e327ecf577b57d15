#!/usr/bin/env bash
# Installs Debian's aapt and android-framework-res when they are missing (the build links resources with them).
set -e
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then exit 0; fi
SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get install -y -q aapt android-framework-res >/dev/null \
  || { $SUDO apt-get update -q >/dev/null && $SUDO apt-get install -y -q aapt android-framework-res >/dev/null; }
