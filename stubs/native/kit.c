/* Stand-in for the native ffmpeg library "Kit" that com.elvania.ffmpeg.NativeKit loads: runs the
 * machine's own ffmpeg (Debian package) with the argv it is given and answers whether it exited 0. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <sys/wait.h>
#include <fcntl.h>

JNIEXPORT jboolean JNICALL Java_com_elvania_ffmpeg_NativeKit_run(JNIEnv *env, jobject self, jobjectArray cmd) {
  jsize n = (*env)->GetArrayLength(env, cmd);
  char **argv = calloc(n + 1, sizeof(char *));
  for (jsize i = 0; i < n; i++) {
    jstring s = (jstring) (*env)->GetObjectArrayElement(env, cmd, i);
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    argv[i] = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
  }
  pid_t pid = fork();
  if (pid == 0) {
    int devnull = open("/dev/null", O_RDONLY);
    dup2(devnull, 0);
    execvp(argv[0], argv);
    _exit(127);
  }
  int status = 0;
  waitpid(pid, &status, 0);
  for (jsize i = 0; i < n; i++) free(argv[i]);
  free(argv);
  return WIFEXITED(status) && WEXITSTATUS(status) == 0;
}
