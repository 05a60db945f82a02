#!/usr/bin/env bash
# Starts Batalha Naval in MicroEmulator's window (it needs a display; Xvfb works).
# The Bluetooth radio is BlueCove's emulator: its server is started here when none
# runs, so two games started one after another are two phones that see each other.
set -e
cd "$(dirname "$0")"
mvn -q -B package -DskipTests
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath
CP=$(cat target/classpath)
if ! (exec 3<>/dev/tcp/localhost/8090) 2>/dev/null; then
	nohup java -cp "$CP" com.intel.bluetooth.emu.EmuServer > target/emuserver.log 2>&1 &
	sleep 2
fi
exec java -cp "$CP" -Dbluecove.stack=emulator -Dbluecove.emu.rmiRegistryHost=localhost \
	org.microemu.app.Main --quit --appclasspath target/batalha-naval.jar br.dorravio.graphics.GraphicInterface
