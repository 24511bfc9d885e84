uniform mat4 u_mvpMatrix;
attribute vec4 in_pos;
attribute vec4 in_color;
varying vec4 v_color;

void main() {
    v_color = in_color;
    gl_Position = u_mvpMatrix * in_pos;
}
