#!/usr/bin/env bash
# Starts (start) or stops (stop) the backend stand-in on 127.0.0.1 (HTTPS 7032, Socket.IO 7033, the WeChat API
# stand-in over TLS on 443); `run` starts it in the foreground for trying the app.
set -eu
cd "$(dirname "$0")/.."
TLS=target/stub-tls
PID=target/backend.pid
build() {
    mvn -B -q -f stubs/backend/pom.xml package -DskipTests
    if [ ! -f $TLS/truststore.p12 ]; then
        mkdir -p $TLS
        keytool -genkeypair -noprompt -alias wx -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.weixin.qq.com \
            -ext SAN=dns:api.weixin.qq.com,dns:backend.example,dns:server.example,dns:service.example,dns:api.example,dns:app.example,dns:app-server.example \
            -storetype PKCS12 -keystore $TLS/wx.p12 -storepass changeit
        keytool -exportcert -alias wx -keystore $TLS/wx.p12 -storepass changeit -file $TLS/wx.cer
        keytool -importcert -noprompt -alias wx -file $TLS/wx.cer -storetype PKCS12 -keystore $TLS/truststore.p12 -storepass changeit
    fi
}
backend_command() {
    echo java -Dwx.keystore=$TLS/wx.p12 -Dwx.storepass=changeit -jar stubs/backend/target/backend.jar
}
case "${1:-run}" in
    start)
        build
        $(backend_command) > target/backend.log 2>&1 &
        echo $! > $PID
        for _ in $(seq 1 60); do
            (exec 3<>/dev/tcp/127.0.0.1/7032) 2>/dev/null && exit 0
            sleep 0.5
        done
        echo "backend stand-in did not start; see target/backend.log" >&2
        exit 1 ;;
    stop)
        if [ -f $PID ]; then
            pid=$(cat $PID)
            kill "$pid" 2>/dev/null || true
            for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
            kill -9 "$pid" 2>/dev/null || true
        fi
        rm -f $PID ;;
    run)
        build
        exec $(backend_command) ;;
esac
