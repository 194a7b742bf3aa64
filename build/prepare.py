#!/usr/bin/env python3
"""Prepares the build (Maven runs it in generate-sources): usage prepare.py TARGET_DIR [TRY]

1. target/src-build: hard links of src/main/java and stubs/ less the README's left-out list, plus the R
   classes that aapt makes; this folder is the one source root of kotlinc and javac. TRY names left-out
   files to compile all the same: comma-separated path prefixes or globs (such as org/telegram/,
   *.java), or 'all'.
2. target/classes (and target/test-classes for test-only AARs): the classes of every AAR dependency,
   fresh each build, so that no class of a file left out since stays behind.
3. The resources: the app's res and each AAR's res (rewritten where aapt v1 rejects it as shipped),
   packaged by aapt into target/resources.ap_ with R for the app's and the libraries' packages, and
   com/android/tools/test_config.properties, through which Robolectric finds them.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

TARGET = os.path.abspath(sys.argv[1])
TRY = [t.strip() for t in (sys.argv[2] if len(sys.argv) > 2 else "").split(",") if t.strip()]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, "src", "main", "java")
STUBS = os.path.join(BASE, "stubs")
RES = os.path.join(BASE, "src", "main", "res")
ASSETS = os.path.join(BASE, "src", "main", "assets")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["org.telegram.messenger", "org.telegram.messenger.regular"]
BUILD_SRC = os.path.join(TARGET, "src-build")
AAR_DIR = os.path.join(TARGET, "aar")


def left_out():
    """The files of the README's list 'Left out of the build': lines '- `src/main/java/...`: reason'."""
    out, inside = set(), False
    with open(os.path.join(BASE, "README.md"), encoding="utf-8") as f:
        for line in f:
            if line.startswith("## "):
                inside = line.strip() == "## Left out of the build"
            elif inside:
                m = re.match(r"- `src/main/java/([^`]+)`", line)
                if m:
                    out.add(m.group(1))
    return out


def link(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    if os.path.exists(dst):
        sys.exit("one class twice: " + src + " and the file already linked as " + dst)
    try:
        os.link(src, dst)
    except OSError:
        shutil.copy2(src, dst)


def link_sources():
    skip = {f for f in left_out() if "all" not in TRY
            and not any(f.startswith(t) or fnmatch.fnmatch(f, t) for t in TRY)}
    shutil.rmtree(BUILD_SRC, ignore_errors=True)
    for root, base in ((SRC, True), (STUBS, False)):
        for d, _, files in os.walk(root):
            for n in files:
                if not n.endswith((".java", ".kt")):
                    continue
                p = os.path.join(d, n)
                rel = os.path.relpath(p, root)
                if base and rel in skip:
                    continue
                link(p, os.path.join(BUILD_SRC, rel))


def read_list(name):
    p = os.path.join(TARGET, name)
    if not os.path.exists(p):
        return []
    return [l.strip() for l in open(p).read().replace(":", "\n").split("\n") if l.strip().endswith(".aar")]


def unpack_aar(path):
    """Unpacks one AAR into target/aar/NAME once; its classes.jar and libs/*.jar into NAME/classes."""
    name = os.path.basename(path)[:-4]
    dest = os.path.join(AAR_DIR, name)
    stamp = os.path.join(dest, ".stamp")
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for e in z.namelist():
                        if e.startswith("META-INF/") and e.endswith((".SF", ".RSA", ".DSA", ".MF")):
                            continue
                        if not e.endswith("/"):
                            z.extract(e, os.path.join(dest, "classes"))
        if os.path.isdir(os.path.join(dest, "res")):
            fix_res(os.path.join(dest, "res"), os.path.join(dest, "res-fixed"))
        open(stamp, "w").close()
    return dest


def fresh_classes(out, aars):
    """Empties OUT and copies the classes of AARS into it."""
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out, exist_ok=True)
    for dest in aars:
        classes = os.path.join(dest, "classes")
        if os.path.isdir(classes):
            subprocess.run(["cp", "-r", "--reflink=auto", classes + "/.", out], check=True)


MACRO_DEF = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", re.S)


def fix_res(src, dst):
    """The rewrites that make an AAR's res acceptable to aapt v1."""
    macros = {}
    for d, _, files in os.walk(src):
        for n in files:
            if d.split(os.sep)[-1].startswith("values") and n.endswith(".xml"):
                for m in MACRO_DEF.finditer(open(os.path.join(d, n), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        for n in files:
            p = os.path.join(d, n)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not n.endswith(".xml"):
                shutil.copy2(p, q)
                continue
            t = open(p, encoding="utf-8").read()
            t = MACRO_DEF.sub("", t)
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            if d.split(os.sep)[-1].startswith("values"):
                t = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
                t = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', t)
                t = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", t)
                t = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", t)
                t = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', t)
            else:
                t = re.sub(r"=\"@id/", '="@+id/', t)
            open(q, "w", encoding="utf-8").write(t)


def aar_package(dest):
    m = re.search(r'package="([^"]+)"', open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1) if m else None


def framework_names():
    """type/name of every resource in Debian's framework-res.apk (API 29)."""
    cache = os.path.join(TARGET, "framework-names.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/\w+)", out)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def sdk_ids():
    """type/name -> id of the android.R classes of the SDK 35 jar that the build compiles against."""
    cache = os.path.join(TARGET, "sdk-ids.txt")
    if not os.path.exists(cache):
        jar = open(os.path.join(TARGET, "android-all.txt")).read().strip()
        types = ["anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "fraction", "id",
                 "integer", "interpolator", "layout", "mipmap", "plurals", "raw", "string", "style", "transition", "xml"]
        out = subprocess.run(["javap", "-constants", "-classpath", jar] + ["android.R$" + t for t in types],
                             capture_output=True, text=True).stdout
        rows, cur = [], None
        for line in out.splitlines():
            m = re.match(r"public final class android\.R\$(\w+)", line)
            if m:
                cur = m.group(1)
            m = re.match(r"\s+public static final int (\w+) = (-?\d+);", line)
            if m and cur:
                rows.append(f"{cur}/{m.group(1)} {int(m.group(2)) & 0xffffffff:#010x}")
        open(cache, "w").write("\n".join(rows))
    return dict(l.split() for l in open(cache).read().splitlines())


REF = re.compile(r"[@?]android:(?:(\w+)/)?(\w+)")
ATTR_USE = re.compile(r"(?:\sandroid:(\w+)\s*=|name=\"android:(\w+)\")")


def supplement(res_dirs):
    """A tiny package 'android' with the framework resources that the AARs name and API 29 lacks,
    under their SDK 35 ids, passed to aapt as a second -I."""
    have, ids, need = framework_names(), sdk_ids(), set()
    for top in res_dirs:
        for d, _, files in os.walk(top):
            for n in files:
                if not n.endswith(".xml"):
                    continue
                t = open(os.path.join(d, n), encoding="utf-8").read()
                for typ, name in REF.findall(t):
                    need.add(f"{typ or 'attr'}/{name}")
                for a, b in ATTR_USE.findall(t):
                    need.add(f"attr/{a or b}")
    missing = sorted(k for k in need if k not in have and k in ids)
    out = os.path.join(TARGET, "android-supplement")
    apk = out + ".apk"
    key = "\n".join(missing)
    if os.path.exists(apk) and os.path.exists(out + ".txt") and open(out + ".txt").read() == key:
        return apk
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(out, "res", "values"))
    values, public = [], []
    for k in missing:
        typ, name = k.split("/")
        public.append(f'  <public type="{typ}" name="{name}" id="{ids[k]}"/>')
        if typ == "attr":
            values.append(f'  <attr name="{name}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>')
        elif typ == "color":
            values.append(f'  <color name="{name}">#ff808080</color>')
        elif typ == "style":
            values.append(f'  <style name="{name}"/>')
        elif typ in ("dimen",):
            values.append(f'  <dimen name="{name}">0dp</dimen>')
        elif typ in ("string",):
            values.append(f'  <string name="{name}">{name}</string>')
        elif typ in ("id",):
            values.append(f'  <item type="id" name="{name}"/>')
        elif typ in ("integer", "bool"):
            values.append(f'  <{typ} name="{name}">{"0" if typ == "integer" else "false"}</{typ}>')
        else:
            values.append(f'  <item type="{typ}" name="{name}">#ff808080</item>')
    with open(os.path.join(out, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
    with open(os.path.join(out, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(out, "AndroidManifest.xml"),
                    "-S", os.path.join(out, "res"), "-I", FRAMEWORK, "-F", apk], check=True)
    open(out + ".txt", "w").write(key)
    return apk


def tree_r_packages():
    """Packages whose R class the tree holds itself: aapt makes none for them."""
    out = set()
    for d, _, files in os.walk(SRC):
        if "R.java" in files or "R.kt" in files:
            out.add(os.path.relpath(d, SRC).replace(os.sep, "."))
    return out


def resources(aars):
    res_aars = [d for d in aars if os.path.isdir(os.path.join(d, "res-fixed"))]
    own_r = tree_r_packages()
    packages = list(APP_PACKAGES)
    for d in aars:
        p = aar_package(d)
        rtxt = os.path.join(d, "R.txt")
        if p and p not in own_r and p not in packages and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(p)
    res_dirs = ([RES] if os.path.isdir(RES) else []) + [os.path.join(d, "res-fixed") for d in res_aars]
    extra = supplement(res_dirs)
    gen = os.path.join(TARGET, "generated-sources", "r")
    key = repr((res_dirs, packages, [stamp(p) for p in (RES, ASSETS, MANIFEST)]))
    key_file = os.path.join(TARGET, "resources.key")
    if not (os.path.exists(key_file) and open(key_file).read() == key):
        package_resources(res_dirs, packages, extra, gen)
        open(key_file, "w").write(key)
    for d, _, files in os.walk(gen):
        for n in files:
            p = os.path.join(d, n)
            link(p, os.path.join(BUILD_SRC, os.path.relpath(p, gen)))
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n"
                f"android_custom_package=org.lanmerex.im\n")


def stamp(path):
    """The newest change under PATH, with its count of files."""
    if os.path.isfile(path):
        return os.path.getmtime(path)
    times = [os.path.getmtime(os.path.join(d, n)) for d, _, files in os.walk(path) for n in files]
    return (max(times, default=0), len(times))


def package_resources(res_dirs, packages, extra, gen):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", MANIFEST]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-I", FRAMEWORK, "-I", extra, "-J", gen, "--extra-packages", ":".join(packages),
            "-F", os.path.join(TARGET, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")


def main():
    link_sources()
    main_aars = read_list("aars-main.txt")
    test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
    mains = [unpack_aar(a) for a in main_aars]
    tests = [unpack_aar(a) for a in test_aars]
    fresh_classes(os.path.join(TARGET, "classes"), mains)
    fresh_classes(os.path.join(TARGET, "test-classes"), tests)
    resources(mains)


main()
