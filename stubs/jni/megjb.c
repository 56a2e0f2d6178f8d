/* Stand-in for CMCC billing's native library libmegjb.so, which is not served: an empty library. */
