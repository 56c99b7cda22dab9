package com.tencent.stat;

// Stand-in for Tencent MTA's start-up failure.
public class MtaSDkException extends Exception {
}
