#!/usr/bin/env python3
"""Make AAR dependencies usable by plain Maven.
1. mvn dependency:tree (with -Daar.setup, so the generated aggregator poms are not needed yet)
2. every resolved node whose POM says <packaging>aar</packaging> (or type aar) is downloaded as .aar
   (one mvn call, generated pom in aar-libs/fetch/), unpacked, and its classes.jar is published as
   <a>-<v>.jar in the project-local file repository aar-libs/repo (declared in pom.xml).  So a
   transitive AAR dependency declared without <type> resolves to its classes.jar.
3. aggregator poms local.aar:aar-classes-{main,test}:1 list every AAR (exclusions *) so that nodes
   that are declared <type>aar</type> somewhere are on the class path too.
4. res/ and the manifest package of each AAR go to aar-libs/unpacked/, listed in aar-libs/aars.tsv
   for tools/aapt-package.sh.
Usage: tools/setup-aars.py [extra mvn args, e.g. -Dmaven.repo.local=...]"""
import os, re, subprocess, sys, zipfile, shutil, hashlib
ARGS = sys.argv[1:]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(BASE)
LOCAL = next((a.split("=", 1)[1] for a in ARGS if a.startswith("-Dmaven.repo.local=")),
             os.path.expanduser("~/.m2/repository"))
MVN = ["mvn", "-B", "-q"] + ARGS
OUT = os.path.join(BASE, "aar-libs")
os.makedirs("target", exist_ok=True)
subprocess.run(MVN + ["-Daar.setup", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
                      "-DoutputFile=target/tree-resolved.txt"], check=True)
nodes = {}  # (g,a) -> (v, scope)
for m in re.finditer(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom):(?:[\w.\-]+:)?([\w.\-]+):(compile|runtime|test|provided|system)\b", open("target/tree-resolved.txt").read()):
    g, a, t, v, s = m.groups()
    if m.group(0).count(":") == 5: continue   # classifier artifacts are left to Maven
    if (g, a) == ("com.obdelio", "dreambook"): continue
    prev = nodes.get((g, a))
    if prev and prev[1] != "test": s = prev[1]           # keep the widest scope
    nodes[(g, a)] = (v, s, t if not prev else (prev[2] if prev[2] == "aar" else t))
def pom_path(g, a, v): return os.path.join(LOCAL, *g.split("."), a, v, f"{a}-{v}.pom")
aars = []
for (g, a), (v, s, t) in nodes.items():
    p = pom_path(g, a, v)
    pk = re.search(r"<packaging>(\w+)</packaging>", open(p).read()) if os.path.exists(p) else None
    if t == "aar" or (pk and pk.group(1) == "aar"):
        aars.append((g, a, v, s))
print(f"{len(nodes)} resolved artifacts, {len(aars)} AARs")
# download all .aar files with one mvn call
fetch = os.path.join(OUT, "fetch"); os.makedirs(fetch, exist_ok=True)
deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
               f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
               for g, a, v, s in aars)
open(os.path.join(fetch, "pom.xml"), "w").write(f"""<project><modelVersion>4.0.0</modelVersion>
<groupId>local.aar</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>\n{deps}</dependencies></project>""")
subprocess.run(MVN + ["-f", os.path.join(fetch, "pom.xml"), "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies",
                      "-DoutputDirectory=" + os.path.join(fetch, "aars"), "-Dmdep.prependGroupId=true"], check=True)
repo = os.path.join(OUT, "repo")
unp = os.path.join(OUT, "unpacked")
shutil.rmtree(unp, ignore_errors=True)
rows, main_deps, test_deps = [], "", ""
# aapt1 fixes: Debian's framework-res.apk is API 29 (no android:lStar, API 31); aapt1 knows no <id name=".."/>
LSTAR = [(re.compile(r'\s*<attr name="android:lStar"\s*/>'), ""), (re.compile(r'\s+android:lStar="[^"]*"'), ""),
         (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item name="\1" type="id"/>')]
for g, a, v, s in aars:
    f = os.path.join(fetch, "aars", f"{g}.{a}-{v}.aar")
    d = os.path.join(repo, *g.split("."), a, v); os.makedirs(d, exist_ok=True)
    u = os.path.join(unp, f"{g}_{a}")
    with zipfile.ZipFile(f) as z:
        names = z.namelist()
        jar = os.path.join(d, f"{a}-{v}.jar")
        # classes.jar + any libs/*.jar merged into one jar (resource-only AAR -> empty jar)
        with zipfile.ZipFile(jar, "w", zipfile.ZIP_DEFLATED) as out:
            seen = set()
            import io
            for inner in ["classes.jar"] + [n for n in names if n.startswith("libs/") and n.endswith(".jar")]:
                if inner not in names: continue
                with zipfile.ZipFile(io.BytesIO(z.read(inner))) as zj:
                    for e in zj.infolist():
                        if e.filename in seen or e.is_dir(): continue
                        seen.add(e.filename); out.writestr(e.filename, zj.read(e))
        open(jar + ".sha1", "w").write(hashlib.sha1(open(jar, "rb").read()).hexdigest())
        pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        for n in res:
            if re.search(r"-v3\d", n.split("/")[1]): continue   # API 30+ resources: Debian's aapt knows API 29
            data = z.read(n)
            if n.endswith(".xml"):   # Debian's framework-res.apk is API 29: it has no android:lStar (API 31)
                txt = data.decode("utf-8")
                for rx, rep in LSTAR: txt = rx.sub(rep, txt)
                data = txt.encode("utf-8")
            os.makedirs(os.path.dirname(os.path.join(u, n)), exist_ok=True)
            open(os.path.join(u, n), "wb").write(data)
    rows.append(f"{g}:{a}:{v}\t{pkg}\t{os.path.join(u, 'res') if res else '-'}\n")
open(os.path.join(OUT, "aars.tsv"), "w").write("".join(rows))
# The aggregators are a flat lock of the whole resolved tree (AARs as their classes jar), each entry
# with exclusions *: being at depth 2 they win over deeper paths, so every artifact, including those
# reached as <type>aar</type>, is on the class path at exactly the version resolved above.
for (g, a), (v, s, t) in nodes.items():
    if s in ("provided", "system"): continue
    dep = (f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
           f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n")
    if s == "test": test_deps += dep
    else: main_deps += dep
for name, deps in (("aar-classes-main", main_deps), ("aar-classes-test", test_deps)):
    d = os.path.join(repo, "local", "aar", name, "1"); os.makedirs(d, exist_ok=True)
    open(os.path.join(d, f"{name}-1.pom"), "w").write(f"""<project><modelVersion>4.0.0</modelVersion>
<groupId>local.aar</groupId><artifactId>{name}</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>\n{deps}</dependencies></project>""")
# Maven never re-downloads a release it has cached: drop stale copies of the generated aggregators
shutil.rmtree(os.path.join(LOCAL, "local", "aar"), ignore_errors=True)
print("AAR classes published to", repo)
