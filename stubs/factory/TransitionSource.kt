// Stand-in for Glide's transition factory under a minified name (factory.TransitionSource): where a
// load's transition comes from; MultiRoleDelegate (kind 19) keeps only the transition itself.
package factory

interface TransitionSource
