#!/usr/bin/env python3
"""Keeps the README's left-out list true: usage leftout.py [--retry [PREFIX,...]] [MAVEN ARGS]

Compiles (mvn compile) until the build passes; each round puts the files that fail on the list, each
with its reason. With --retry it first takes every file off the list (or those under the given path
prefixes) that a later round does not put back, so that files which compile now come into the build;
a file whose reason says it is a repeat ("repeat of ...") stays out, so that one copy is built.
Other arguments go to Maven (such as -Dbuild.dir=...).
"""
import os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
README = os.path.join(BASE, "README.md")
HEADING = "## Left out of the build"
MAVEN = [a for a in sys.argv[1:] if a.startswith("-") and a != "--retry"]
BUILD_DIR = next((a.split("=", 1)[1] for a in MAVEN if a.startswith("-Dbuild.dir=")), os.path.join(BASE, "target"))
ERROR = re.compile(r"(?:file://)?" + re.escape(os.path.join(os.path.abspath(BUILD_DIR), "src-build")) + r"/([^:\s]+\.(?:java|kt))")

# The part (../shared/PARTS.md) that each folder belongs to; the longest prefix wins.
PARTS = {
    "P7": "com/google cast app/cast wearable app/cast2 common auth app/gms map app/location app/fido app/bytes "
          "safetynet identity wallet wallet2 app/map parcel app/restorecredential appset location maps app/recaptcha "
          "app/lifecycle app/cache moduleinstall app/decode data signin app/auth app/moduleinstall app/measurement "
          "ads app/permission credentials ipc app/connection cloudmessage phenotype app/threading app/appset "
          "experiment logging app/sms clearcut app/dynamite app/credential restore app/factory",
    "P8": "vision acceleration app/core privivia app/segment imagelabeling app/vision app/languageid face "
          "app/registrar app/barcode app/registry app/models",
    "P9": "telemetry app/logging/encode app/logging2",
}
FOLDERS = {f: p for p, fs in PARTS.items() for f in fs.split()}


# The reasons that this script writes itself; a reason written by hand stays when its file fails again.
GENERIC = re.compile(r"(P[\dP/]+ joins|the messenger core|needs classes|the tree lacks|uses left-out|does not compile)")


def part(path):
    best = None
    for f, p in FOLDERS.items():
        if (path == f or path.startswith(f + "/")) and (best is None or len(f) > len(best[0])):
            best = (f, p)
    return best[1] if best else None


def read():
    text = open(README, encoding="utf-8").read()
    head, _, rest = text.partition(HEADING + "\n")
    intro, body, tail = [], {}, ""
    lines = rest.split("\n")
    for i, line in enumerate(lines):
        if line.startswith("## "):
            tail = "\n".join(lines[i:])
            break
        m = re.match(r"- `src/main/java/([^`]+)`: (.*)", line)
        if m:
            body[m.group(1)] = m.group(2)
        elif not body and line.strip():
            intro.append(line)
    return head, intro, body, tail


def write(head, intro, body, tail):
    out = head + HEADING + "\n" + "\n".join(intro) + ("\n\n" if intro else "")
    out += "".join(f"- `src/main/java/{p}`: {r}\n" for p, r in sorted(body.items()))
    out += ("\n" + tail if tail else "")
    open(README, "w", encoding="utf-8").write(out)


def reason(path, names):
    src = open(os.path.join(BASE, "src", "main", "java", path), encoding="utf-8", errors="replace").read()
    p = part(path)
    if p == "P7":
        return "P7 joins and missing classes"
    if p in ("P8", "P9"):
        return "P8/P9 joins and missing classes"
    missing = [m for m in re.findall(r"import (org\.telegram\.[\w.]+)", src) if not in_tree(m)]
    if any(re.match(r"org\.telegram\.(messenger|tgnet|SQLite|PhoneFormat)\.", m) for m in missing):
        return "the messenger core: org.telegram.messenger, tgnet"
    if any(m.startswith("org.telegram.ui.") for m in missing):
        return "the messenger core: org.telegram.ui"
    names = {n for n in names if n[0].isupper() or re.fullmatch(r"[oO0]+", n)}
    held = simple_names()
    lacks = sorted(n for n in names if n not in held)
    left = sorted(n for n in names if n in held)
    out = []
    if lacks:
        out.append("the tree lacks " + ", ".join(lacks[:4]) + (" ..." if len(lacks) > 4 else ""))
    if left:
        out.append("uses left-out " + ", ".join(left[:4]) + (" ..." if len(left) > 4 else ""))
    return "; ".join(out) or "does not compile"


_NAMES = []


def simple_names():
    """The simple names of the classes that the tree's files are named after."""
    if not _NAMES:
        _NAMES.append({n.split(".")[0] for _, _, fs in os.walk(os.path.join(BASE, "src", "main", "java")) for n in fs})
    return _NAMES[0]


def in_tree(name):
    """Whether the tree holds the class (or R) that an import names."""
    parts = name.split(".")
    if "R" in parts:
        return True
    for i in range(len(parts), 1, -1):
        for root in (os.path.join(BASE, "src", "main", "java"), os.path.join(BASE, "stubs")):
            stem = os.path.join(root, *parts[:i])
            if os.path.exists(stem + ".java") or os.path.exists(stem + ".kt"):
                return True
    return False


def compile_errors():
    """The files that fail, each with the names that its errors say are missing."""
    r = subprocess.run(["mvn", "-o", "-q", "compile"] + MAVEN, cwd=BASE, capture_output=True, text=True)
    out = r.stdout + r.stderr
    files, current = {}, None
    for line in out.splitlines():
        m = ERROR.search(line)
        if m:
            current = files.setdefault(m.group(1), set())
        if current is None:
            continue
        m = re.search(r"symbol:\s+(?:class|variable|interface) (\w+)|package ([\w.]+) does not exist|Unresolved reference '(\w+)'", line)
        if m:
            current.add((m.group(1) or m.group(2) or m.group(3)).split(".")[-1])
    if r.returncode and not files:
        sys.stdout.write(out[-5000:])
        sys.exit("the build fails outside the sources")
    return files


def main():
    head, intro, body, tail = read()
    retry = {}
    if "--retry" in sys.argv:
        i = sys.argv.index("--retry") + 1
        prefixes = sys.argv[i].split(",") if i < len(sys.argv) and not sys.argv[i].startswith("-") else [""]
        retry = {f: r for f, r in body.items() if any(f.startswith(p) for p in prefixes) and not r.startswith("repeat")}
        body = {f: r for f, r in body.items() if f not in retry}
        write(head, intro, body, tail)
    rounds = 0
    while True:
        rounds += 1
        failing = compile_errors()
        src = {f for f in failing if os.path.exists(os.path.join(BASE, "src", "main", "java", f))}
        print(f"round {rounds}: {len(failing)} files fail", flush=True)
        if not failing:
            break
        if not src - set(body):
            sys.exit("failing files outside src/main/java: " + " ".join(sorted(set(failing) - src)))
        for f in src:
            kept = retry.get(f, "")
            body[f] = kept if kept and not GENERIC.match(kept) else reason(f, failing[f])
        write(head, intro, body, tail)
    print(f"{len(body)} files left out")


main()
