// Stand-in for Google Play services' task success listener (OnSuccessListener).
package c.c.b.b.l;

public interface c_2 {
    void a(Object result);
}
