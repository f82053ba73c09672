/*
 * Standalone entry point that prints a fixed JDBC MySQL URL prefix to standard output.
 */
package com.samsung.cloudpi;

public class test {
	
	public static void main(String args[]){
		System.out.println("jdbc:mysql://");
	}
}
