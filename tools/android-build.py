#!/usr/bin/env python3
"""Android part of the Maven build (the pom runs it in generate-sources).

Unpacks every AAR that target/aars.txt lists, puts its classes on the class path (compile and runtime scope into
target/classes, test and provided scope into target/test-classes), links the app's res with every AAR's res through
Debian's aapt, writes the app's R (constant ids) and one R per library package with the linked ids, and writes the
test_config.properties that Robolectric reads.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
AAPT_OUT = os.path.join(TARGET, "aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.velnofen.stls"
# Packages of the first commit's code that read the app's resources through an R of their own.
EXTRA_R_PACKAGES = ["com.kevin.photo_browse"]

LINE = re.compile(r"^\s*([^:\s]+):([^:]+):aar:([^:]+):(compile|runtime|provided|test|system):(.+?\.aar)")


def listed_aars():
    aars = []
    with open(os.path.join(TARGET, "aars.txt"), encoding="utf-8") as f:
        for line in f:
            m = LINE.match(line)
            if m:
                group, artifact, version, scope, path = m.groups()
                aars.append((f"{group}-{artifact}-{version}", scope, path.split(" -- ")[0].strip()))
    return aars


def fix_res(res):
    """Rewrites what aapt v1 can't parse in a library's res, keeping its meaning."""
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?',
                         r"<attr \1", new)
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def unpack(name, path):
    out = os.path.join(AARS, name)
    done = os.path.join(out, ".unpacked")
    if not os.path.exists(done):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, "res")):
            fix_res(os.path.join(out, "res"))
        open(done, "w").close()
    return out


def unpack_classes(out, dest):
    marker = os.path.join(dest, ".aar-" + os.path.basename(out))
    if os.path.exists(marker):
        return
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member != "META-INF/MANIFEST.MF":
                        z.extract(member, dest)
    open(marker, "w").close()


def manifest_package(out):
    path = os.path.join(out, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    with open(path, encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def fingerprint(paths):
    h = hashlib.sha1()
    for p in paths:
        for f in sorted(glob.glob(os.path.join(p, "**"), recursive=True)) if os.path.isdir(p) else [p]:
            if os.path.isfile(f):
                st = os.stat(f)
                h.update(f"{f}:{st.st_size}:{st.st_mtime_ns}".encode())
    return h.hexdigest()


def read_symbols(path):
    """R.txt lines keyed by (type, name) -> (java type, value)."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, keys, linked):
    by_type = {}
    for key in keys:
        if key in linked:
            by_type.setdefault(key[0], []).append(key[1])
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for name in sorted(by_type[rtype]):
            jtype, value = linked[(rtype, name)]
            lines.append(f"    public static final {jtype} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    dest = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    with open(dest, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    os.makedirs(AARS, exist_ok=True)
    os.makedirs(AAPT_OUT, exist_ok=True)
    os.makedirs(GEN, exist_ok=True)
    libraries = []
    for name, scope, path in listed_aars():
        out = unpack(name, path)
        dest = os.path.join(TARGET, "test-classes" if scope in ("test", "provided") else "classes")
        os.makedirs(dest, exist_ok=True)
        unpack_classes(out, dest)
        if scope not in ("test", "provided"):
            libraries.append(out)

    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    res = os.path.join(ROOT, "src", "main", "res")
    assets = os.path.join(ROOT, "src", "main", "assets")
    lib_res = [os.path.join(o, "res") for o in libraries
               if os.path.isdir(os.path.join(o, "res")) and os.listdir(os.path.join(o, "res"))]
    apk = os.path.join(AAPT_OUT, "resources.ap_")
    stamp = os.path.join(AAPT_OUT, "inputs.sha1")
    inputs = fingerprint([manifest, res, assets, os.path.abspath(__file__)] + lib_res)
    app_r = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    if not (os.path.exists(apk) and os.path.exists(app_r) and os.path.exists(stamp)
            and open(stamp).read() == inputs):
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", res]
        for r in lib_res:
            cmd += ["-S", r]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(EXTRA_R_PACKAGES), "-J", GEN,
                "--output-text-symbols", AAPT_OUT, "-F", apk]
        result = subprocess.run(cmd, capture_output=True, text=True)
        if result.returncode != 0:
            sys.stderr.write(result.stdout + result.stderr)
            sys.exit(result.returncode)
        linked = read_symbols(os.path.join(AAPT_OUT, "R.txt"))
        written = set()
        for out in libraries:
            package = manifest_package(out)
            r_txt = os.path.join(out, "R.txt")
            if not package or package == APP_PACKAGE or package in written or not os.path.exists(r_txt):
                continue
            keys = [k for o in libraries if manifest_package(o) == package and os.path.exists(os.path.join(o, "R.txt"))
                    for k in read_symbols(os.path.join(o, "R.txt"))]
            if keys:
                write_r(package, keys, linked)
                written.add(package)
        with open(stamp, "w") as f:
            f.write(inputs)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
