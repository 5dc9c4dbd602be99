// Run by gmavenplus-plugin in phase "initialize" (after Maven resolved all dependency scopes).
// 1. Unpacks every AAR dependency to target/aars/<g>_<a>-<v>/ and points the Maven artifact at
//    the extracted classes.jar, so kapt, kotlinc, javac and surefire see plain jars
//    (jars in an AAR's libs/ become extra artifacts).
// 2. Compiles src/main/res and every AAR's res/ with Debian's aapt2 and links them into
//    target/robolectric/resources.ap_ (+ src/main/assets) and R.java for the manifest package,
//    for the packages in the Maven property android.extra.packages (com.jallenia.base) and for every
//    AAR package.
//    Debian's aapt2 is from Android 10, so two adaptations are made:
//    - <macro> resources (aapt2 >= 7.0, used by material >= 1.8) are expanded textually;
//    - a small "framework delta" APK declares the public android:* resources added after API 29
//      (android:attr/lStar, @android:color/system_*, ...) with their real API 35 ids, read from
//      android.R in the android-all jar; it is passed as a second -I next to framework-res.apk.
// 0. Sources: src/main/java and stubs/java (the stand-ins) are the main source roots.
// 3. Writes com/android/tools/test_config.properties (Robolectric's "build system API") into
//    target/test-classes.
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def prop = { String k, String d -> (session.userProperties[k] ?: project.properties[k] ?: d) as String }
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')
File work = new File(target, 'robolectric')
File genDir = new File(target, 'generated-sources/aapt')
File apk = new File(work, 'resources.ap_')
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File appAssets = new File(base, 'src/main/assets')
String aapt2 = prop('aapt2.executable', '/usr/lib/android-sdk/build-tools/debian/aapt2')
String frameworkRes = prop('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')
String extraAppPackages = prop('android.extra.packages', '')
work.mkdirs()
[aapt2, frameworkRes].each { if (!new File(it).exists()) throw new RuntimeException("$it is missing: apt-get install aapt android-framework-res") }

def run = { List<String> cmd ->
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    String out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("failed (${p.exitValue()}): ${cmd.join(' ')}\n${out}")
    out
}
def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.isDirectory() || e.name.startsWith('jni/') || e.name.contains('..')) return
            File out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// ---- 0. sources -------------------------------------------------------------------------
project.compileSourceRoots.clear()
['src/main/java', 'stubs/java'].each { project.addCompileSourceRoot(new File(base, it).path) }
project.addTestCompileSourceRoot(new File(base, 'stubs/server').path)

// ---- 1. AARs -----------------------------------------------------------------------------
List<File> libDirs = []          // AARs whose res/ go into the app, in Maven order (nearest first)
List<File> libAssets = []        // AARs' assets/ folders
Set<String> pkgs = new LinkedHashSet<>()
extraAppPackages.split('[,:]').findAll { it.trim() }.each { pkgs << it.trim() }
def extra = []
// Maven's handler for the unknown type "aar" says addedToClasspath=false: that is why AARs are
// missing from compile/test class paths. Swap in a handler that puts them on the class path.
def aarHandler = new DefaultArtifactHandler('aar')
aarHandler.addedToClasspath = true
aarHandler.language = 'java'
project.artifacts.each { a ->
    if (a.type != 'aar' || !a.file?.name?.endsWith('.aar')) return
    File dir = new File(aarRoot, "${a.groupId}_${a.artifactId}-${a.baseVersion}")
    File done = new File(dir, '.unpacked')
    if (!done.exists() || done.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir); done.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    a.file = classes
    a.artifactHandler = aarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}__${j.name - '.jar'}", a.version, a.scope, 'jar', null, aarHandler)
        x.file = j
        extra << x
    }
    if (!(a.scope in ['compile', 'runtime', 'provided', 'system'])) return   // test AARs: classes only
    if (new File(dir, 'res').isDirectory()) libDirs << dir
    if (new File(dir, 'assets').isDirectory()) libAssets << new File(dir, 'assets')
    File rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        String pkg = new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
        if (pkg) pkgs << pkg
    }
}
project.artifacts.addAll(extra)

// ---- 2a. framework delta: public android resources newer than framework-res.apk -----------------
File delta = new File(work, 'framework-delta.apk')
File androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }?.file
if (!delta.exists() && androidAll != null) {
    Set<String> known = [] as Set            // "type/name" present in framework-res.apk
    Map<String, Integer> typeIds = [:]      // type name -> type byte in framework-res.apk
    (run([aapt2, 'dump', 'resources', frameworkRes]) =~ /resource 0x([0-9a-f]{8}) ([a-z-]+)\/(\S+)/).each {
        int id = Integer.parseUnsignedInt(it[1], 16)
        known << "${it[2]}/${it[3]}".toString()
        typeIds.putIfAbsent(it[2], (id >> 16) & 0xff)
    }
    def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    def values = new StringBuilder(), publics = new StringBuilder()
    int n = 0
    ['attr', 'color', 'dimen', 'string', 'integer', 'bool', 'id', 'drawable', 'style'].each { type ->
        Class c
        try { c = cl.loadClass('android.R$' + type) } catch (ClassNotFoundException e) { return }
        c.fields.findAll { it.type == int.class }.each { f ->
            int id = f.getInt(null)
            String name = type == 'style' ? f.name.replace('_', '.') : f.name
            if (known.contains("$type/$name".toString())) return
            if (typeIds[type] != null && ((id >> 16) & 0xff) != typeIds[type]) return  // staged ids (0x01b7....): skip
            switch (type) {
                case 'attr': values << "<attr name=\"$name\"/>\n"; break
                case 'color': case 'drawable': values << "<$type name=\"$name\">#00000000</$type>\n"; break
                case 'dimen': values << "<dimen name=\"$name\">0dp</dimen>\n"; break
                case 'string': values << "<string name=\"$name\"></string>\n"; break
                case 'integer': values << "<integer name=\"$name\">0</integer>\n"; break
                case 'bool': values << "<bool name=\"$name\">false</bool>\n"; break
                case 'id': values << "<item type=\"id\" name=\"$name\"/>\n"; break
                case 'style': values << "<style name=\"$name\" parent=\"\"/>\n"; break
            }
            publics << "<public type=\"$type\" name=\"$name\" id=\"0x${Integer.toHexString(id)}\"/>\n"
            n++
        }
    }
    File d = new File(work, 'framework-delta'); d.deleteDir(); new File(d, 'res/values').mkdirs()
    new File(d, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    new File(d, 'res/values/values.xml').text = "<resources>\n$values</resources>\n"
    new File(d, 'res/values/public.xml').text = "<resources>\n$publics</resources>\n"
    run([aapt2, 'compile', '--dir', new File(d, 'res').path, '-o', new File(d, 'res.flata').path])
    run([aapt2, 'link', '-x', '-o', delta.path, '--manifest', new File(d, 'AndroidManifest.xml').path, new File(d, 'res.flata').path])
    log.info("aapt2: framework delta with $n public android resources newer than ${frameworkRes}")
}

// ---- 2b. compile AAR res (cached per AAR), expanding <macro> resources --------------------------
Map<String, String> macros = [:]
libDirs.each { dir ->
    new File(dir, 'res').eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
}
def expand
expand = { String s -> s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros.containsKey(name) ? expand(macros[name]) : all } }
List<File> libFlata = libDirs.collect { dir ->
    File flata = new File(dir, 'res.flata')
    if (!flata.exists()) {
        File res = new File(dir, 'res')
        boolean usesMacros = false
        res.eachFileRecurse { f -> if (!usesMacros && f.name.endsWith('.xml') && f.text.contains('macro')) usesMacros = true }
        if (usesMacros) {                       // aapt2 2.19 knows neither <macro> nor @macro/
            File copy = new File(dir, 'res-expanded'); copy.deleteDir()
            res.eachFileRecurse { f ->
                if (f.isDirectory()) return
                File o = new File(copy, f.path.substring(res.path.length() + 1)); o.parentFile.mkdirs()
                if (f.name.endsWith('.xml')) o.text = expand(f.text.replaceAll(/(?m)^\s*<macro name="[^"]+">[^<]*<\/macro>\s*\n/, ''))
                else o.bytes = f.bytes
            }
            res = copy
        }
        run([aapt2, 'compile', '--dir', res.path, '-o', flata.path])
    }
    flata
}

// ---- 2c. compile app res and link everything ------------------------------------------------
File appFlata = new File(work, 'app-res.flata')
List<String> link = [aapt2, 'link', '-o', apk.path, '--manifest', manifest.path,
                     '-I', frameworkRes] + (delta.exists() ? ['-I', delta.path] : []) +
                    ['--java', genDir.path, '--auto-add-overlay']
if (pkgs) link += ['--extra-packages', pkgs.join(':')]
libFlata.reverse().each { link += ['-R', it.path] }      // -R: the last one given wins, so app goes last
link += ['-R', appFlata.path]
if (appAssets.isDirectory()) link += ['-A', appAssets.path]
libAssets.each { link += ['-A', it.path] }

long newest = 0
[manifest, appRes, appAssets].findAll { it.exists() }.each { f ->
    if (f.isDirectory()) f.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
    else newest = Math.max(newest, f.lastModified())
}
File stamp = new File(work, 'aapt2-link.txt')
if (!apk.exists() || !genDir.exists() || !stamp.exists() || stamp.lastModified() < newest || stamp.text != link.join(' ')) {
    genDir.deleteDir(); genDir.mkdirs(); apk.delete()
    appFlata.delete()
    if (appRes.isDirectory()) run([aapt2, 'compile', '--dir', appRes.path, '-o', appFlata.path])
    else link = link - ['-R', appFlata.path]
    String out = run(link)
    if (out.trim()) log.info(out.trim())
    stamp.text = link.join(' ')
    log.info("aapt2: linked app res + ${libFlata.size()} AARs; R.java for ${pkgs.size() + 1} packages")
}
project.addCompileSourceRoot(genDir.path)

// ---- 3. Robolectric build-system properties (read by RobolectricTestRunner) -----------------------
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${new XmlSlurper().parse(manifest).@package.text()}
"""
