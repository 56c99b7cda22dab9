package com.tencent.stat;

// Stand-in for Tencent MTA's send strategies.
public enum StatReportStrategy {
    INSTANT
}
