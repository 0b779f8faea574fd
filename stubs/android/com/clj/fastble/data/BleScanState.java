// Replaces the FastBle library (com.clj.fastble), written from the app's calls: only the members it uses.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE, STATE_SCANNING
}
