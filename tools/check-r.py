#!/usr/bin/env python3
"""Fail if a hand-written R.java disagrees with the R.java aapt generated (same package)."""
import re, sys
def ids(path):
    src = open(path).read(); d = {}
    for cls in re.finditer(r"static\s+final\s+class\s+(\w+)\s*\{(.*?)(?=static\s+final\s+class|\Z)", src, re.S):
        for m in re.finditer(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", cls.group(2)):
            d[f"{cls.group(1)}.{m.group(1)}"] = int(m.group(2), 0)
    return d
hand, gen = ids(sys.argv[1]), ids(sys.argv[2])
bad = [f"{k}: hand-written 0x{v:08x}, aapt 0x{gen.get(k, 0):08x}" for k, v in hand.items() if gen.get(k) != v]
if bad: print("R.java mismatch:\n  " + "\n  ".join(bad)); sys.exit(1)
print(f"hand-written R.java: {len(hand)} ids agree with aapt")
