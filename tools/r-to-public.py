#!/usr/bin/env python3
"""Hand-written R.java files (fixed ids) -> res/values/public.xml, so that aapt assigns the same ids.
usage: r-to-public.py out/values/public.xml R.java [R.java ...]
Ids may be hex or decimal, final or not; styleable arrays and indices are skipped."""
import re, sys, os
out = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
seen = set()
for path in sys.argv[2:]:
    src = open(path).read()
    for cls in re.finditer(r"static\s+final\s+class\s+(\w+)\s*\{(.*?)(?=static\s+final\s+class|\Z)", src, re.S):
        typ = cls.group(1)
        if typ == "styleable": continue
        for m in re.finditer(r"int\s+(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|\d+)\s*;", cls.group(2)):
            key = (typ, m.group(1))
            if key in seen: continue
            seen.add(key)
            out.append(f'    <public type="{typ}" name="{m.group(1)}" id="0x{int(m.group(2), 0):08x}" />')
out.append("</resources>")
os.makedirs(os.path.dirname(sys.argv[1]), exist_ok=True)
open(sys.argv[1], "w").write("\n".join(out) + "\n")
print(f"{len(seen)} ids pinned")
