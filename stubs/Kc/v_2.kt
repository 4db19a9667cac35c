// Stand-in for a minified library type that AppUtils names only as the parameter type of its
// abstract drawFrame. No line of the tree makes one or uses a member of it, so it declares none.
package Kc

interface v_2
