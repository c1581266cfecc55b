// Stand-in for Tencent X5's SslError (com.tencent.smtt.export.external.interfaces).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
