package k2

/** The boxed TextAlign (R8 name), as the TV app builds it: `new k2.i_2(5)`; d7.z0_2 turns it back into TextAlign. */
class i_2(@JvmField val a: Int)
