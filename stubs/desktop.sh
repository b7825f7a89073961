#!/usr/bin/env bash
# Stand-in for the desktop and the sound card: runs the given command on an Xvfb display
# (1920x1080x24) with openbox as window manager, which makes the game's frames full screen,
# and with ALSA's default device pointed at the null device of stubs/asound.conf.
# Usage: [DESKTOP_DISPLAY=<n>] bash stubs/desktop.sh <command> [args...]   (display :99 by default)
set -u
here=$(cd "$(dirname "$0")" && pwd)
display=:${DESKTOP_DISPLAY:-99}
Xvfb "$display" -screen 0 1920x1080x24 -nolisten tcp >/dev/null 2>&1 &
xvfb=$!
for _ in $(seq 50); do [ -S "/tmp/.X11-unix/X${display#:}" ] && break; sleep 0.1; done
DISPLAY=$display openbox >/dev/null 2>&1 &
wm=$!
sleep 1
DISPLAY=$display ALSA_CONFIG_PATH=/usr/share/alsa/alsa.conf:$here/asound.conf "$@"
status=$?
kill "$wm" "$xvfb" 2>/dev/null
wait 2>/dev/null
exit $status
